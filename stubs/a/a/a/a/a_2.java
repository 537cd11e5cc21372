// Stand-in for androidx's notification extras and image tint helpers under their shortened name a.a.a.a.a_2.
package a.a.a.a;

import android.app.Notification;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

public class a_2 {

    public static Bundle a(Notification notification) {
        return notification.extras;
    }

    public static void a(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
