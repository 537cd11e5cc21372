// Stand-in for androidx NotificationCompat.Action under its shortened name b.g.d.d_2.
package b.g.d;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;

public class d_2 {
    /** Extras. */
    public Bundle a;
    public RemoteInput[] b;
    /** Allows generated replies. */
    public boolean d;
    /** Shows a user interface. */
    public boolean e;
    /** Semantic action. */
    public int f;
    /** Contextual. */
    public boolean g;
    /** Icon. */
    public int h;
    /** Title. */
    public CharSequence i;
    /** Action intent. */
    public PendingIntent j;

    /** @return whether the action shows a user interface */
    public boolean a() {
        return e;
    }
}
