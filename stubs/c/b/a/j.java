// Stand-in for the alert dialog library that the code calls as c.b.a.j (style, colours, header layout,
// items, buttons); it builds an androidx.appcompat AlertDialog.
package c.b.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public final class j {

    /** Dialog styles. */
    public enum e_2 { ALERT }

    /** Button styles: a positive button is the dialog's positive one, a default button its negative one. */
    public enum d_2 { DEFAULT, POSITIVE }

    /** Button alignments: a justified button shares the dialog's width. */
    public enum b_2 { JUSTIFIED }

    /** What the builder collects. */
    public static class Params {
        public e_2 m;
        /** Background colour. */
        public int c_4;
        /** Item text colour. */
        public int h;
        public String[] x;
        /** Called with the index of the item tapped. */
        public DialogInterface.OnClickListener B;
        final Context context;
        View header;
        final List<ActionButton> buttons = new ArrayList<>();

        Params(Context context) {
            this.context = context;
        }
    }

    static class ActionButton {
        final String text;
        final int textColor;
        final int backgroundColor;
        final int which;
        final DialogInterface.OnClickListener listener;

        ActionButton(String text, int textColor, int backgroundColor, d_2 style, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.which = style == d_2.POSITIVE ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
            this.listener = listener;
        }
    }

    public static class a_2 {

        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        /** Sets the header layout. */
        public a_2 a(int headerLayout) {
            a.header = LayoutInflater.from(a.context).inflate(headerLayout, null);
            return this;
        }

        public a_2 a(String text, int textColor, int backgroundColor, d_2 style, b_2 alignment, DialogInterface.OnClickListener listener) {
            a.buttons.add(new ActionButton(text, textColor, backgroundColor, style, listener));
            return this;
        }

        /** @return the dialog, not shown yet */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.context).setCustomTitle(a.header);
            if (a.x != null) {
                builder.setAdapter(new ArrayAdapter<String>(a.context, android.R.layout.simple_list_item_1, a.x) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setTextColor(a.h);
                        return view;
                    }
                }, a.B);
            }
            for (ActionButton button : a.buttons) {
                if (button.which == DialogInterface.BUTTON_POSITIVE) {
                    builder.setPositiveButton(button.text, button.listener);
                } else {
                    builder.setNegativeButton(button.text, button.listener);
                }
            }
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(a.c_4));
            dialog.setOnShowListener(shown -> {
                for (ActionButton button : a.buttons) {
                    Button view = dialog.getButton(button.which);
                    view.setTextColor(button.textColor);
                    view.setBackgroundColor(button.backgroundColor);
                    // justified: the buttons share the width
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                }
            });
            return dialog;
        }

        /** Shows the dialog. */
        public AlertDialog b() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
