// Stand-in for the coloured toast library that the code calls as c.g.a.a.a.a_2: a Toast whose view has
// the given text colour, background colour and optional icon.
package c.g.a.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class a_2 {

    public static Toast a(Context context, String text, Drawable icon, int textColor, int backgroundColor, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(backgroundColor);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            iconView.setPadding(0, 0, padding, 0);
            layout.addView(iconView);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        layout.addView(textView);
        toast.setView(layout);
        return toast;
    }

    public static Toast a(Context context, String text, int textColor, int backgroundColor, int duration) {
        return a(context, text, null, textColor, backgroundColor, duration);
    }

    public static Toast a(Context context, String text, int textColor, int backgroundColor) {
        return a(context, text, null, textColor, backgroundColor, Toast.LENGTH_SHORT);
    }
}
