// Stand-in for the error reporter that the code calls as c.a.a.a.a_2: it writes the error to the log.
package c.a.a.a;

import android.util.Log;

public class a_2 {

    public static void a(Throwable throwable, String tag) {
        Log.e(tag, "Reported error", throwable);
    }

    public static void a(Throwable throwable, String tag, String where) {
        Log.e(tag, "Reported error in " + where, throwable);
    }
}
