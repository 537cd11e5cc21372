// Stand-in for the androidx multidex application base under its shortened name b.q.b_2; from API 21 the
// platform loads every dex file itself, so a plain Application does that work.
package b.q;

import android.app.Application;

public class b_2 extends Application {
}
