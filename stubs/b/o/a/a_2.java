// Stand-in for androidx LocalBroadcastManager under its shortened name b.o.a.a_2; it hands on to it.
package b.o.a;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class a_2 {

    private final LocalBroadcastManager manager;

    private a_2(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static a_2 a(Context context) {
        return new a_2(LocalBroadcastManager.getInstance(context));
    }

    /** Sends the broadcast to the receivers registered in this process. */
    public boolean a(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
