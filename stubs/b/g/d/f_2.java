// Stand-in for androidx's notification action helpers under their shortened name b.g.d.f_2.
package b.g.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class f_2 {

    /** Adds the action to the builder and returns the action's extras. */
    public static Bundle a(Notification.Builder builder, d_2 action) {
        builder.addAction(action.h, action.i, action.j);
        return action.a != null ? new Bundle(action.a) : new Bundle();
    }

    /** @return the action as a bundle */
    public static Bundle a(d_2 action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.h);
        bundle.putCharSequence("title", action.i);
        bundle.putParcelable("actionIntent", action.j);
        bundle.putBundle("extras", action.a != null ? new Bundle(action.a) : new Bundle());
        bundle.putBoolean("showsUserInterface", action.a());
        bundle.putInt("semanticAction", action.f);
        return bundle;
    }

    /** @return the non-null extras by action index, or null when there are none */
    public static SparseArray<Bundle> a(List<Bundle> actionExtrasList) {
        SparseArray<Bundle> actionExtrasMap = null;
        for (int i = 0; i < actionExtrasList.size(); i++) {
            Bundle actionExtras = actionExtrasList.get(i);
            if (actionExtras != null) {
                if (actionExtrasMap == null) {
                    actionExtrasMap = new SparseArray<>();
                }
                actionExtrasMap.put(i, actionExtras);
            }
        }
        return actionExtrasMap;
    }
}
