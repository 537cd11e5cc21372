// Stand-in for androidx's notification extras helper under its shortened name a.a.a.a.a_2.
package a.a.a.a;

import android.app.Notification;
import android.os.Bundle;

public class a_2 {

    public static Bundle a(Notification notification) {
        return notification.extras;
    }
}
