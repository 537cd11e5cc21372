// Stand-in for androidx ContextCompat under its shortened name b.g.e.a_2; it hands on to ContextCompat.
package b.g.e;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a_2 {

    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable c(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** Starts a service in the foreground where the platform asks for it. */
    public static void a(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
