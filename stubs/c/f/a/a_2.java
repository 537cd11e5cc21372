// Stand-in for the dialog library that the code calls as c.f.a.a_2: a framework Dialog that shows one
// content layout.
package c.f.a;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class a_2 {

    /** The content view. */
    public View n;
    /** The dialog, once shown. */
    public Dialog b_4;
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** Inflates the content layout. */
    public a_2 a(int layout) {
        n = LayoutInflater.from(context).inflate(layout, null);
        return this;
    }

    /** Shows the content in a dialog across the screen's width. */
    public void a() {
        b_4 = new Dialog(context);
        b_4.requestWindowFeature(Window.FEATURE_NO_TITLE);
        b_4.setContentView(n);
        b_4.show();
        b_4.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
