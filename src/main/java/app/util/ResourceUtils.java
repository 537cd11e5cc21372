/*
 * Looks up colors and drawables by resource id across API levels. Each lookup uses the Context
 * method where available, or ContextCompat on older versions. If that first attempt fails, it
 * makes a second attempt through the Resources object. Exceptions are passed to a_2.a and never
 * reach the caller.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import c.a.a.a.a_2;

/**
 * リソースユーティリティ
 *
 */
public class ResourceUtils {

    /**
     * カラー取得
     *
     * @param context コンテキスト
     * @param id リソースID
     * @return カラー
     */
    public static int getCompatColor(Context context, int id) {
        // -1 marks "not found"; it has the same bits as opaque white (0xFFFFFFFF), so a white
        // resource also triggers the second lookup.
        int color = -1;
        try {
            // Context.getColor exists only from API 23 (M) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = context.getColor(id);
            } else {
                // Before API 23 the lookup goes through ContextCompat.
                color = ContextCompat.getColor(context, id);
            }
        } catch (Exception e) {
            a_2.a(e, "c.i.a.j.d", "c.i.a.j.d");
        }
        // The second attempt goes through Resources, with the theme-less overload on API 23+ and
        // the older single-argument form below that.
        if (color == -1) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    color = context.getResources().getColor(id, null);
                } else {
                    //noinspection deprecation
                    color = context.getResources().getColor(id);
                }
            } catch (Exception e) {
                a_2.a(e, "c.i.a.j.d", "c.i.a.j.d");
            }
        }
        // Returns -1 if both attempts fail, which callers cannot tell apart from opaque white.
        return color;
    }

    /**
     * ドローアブル取得
     *
     * @param context コンテキスト
     * @param id リソースID
     * @return ドローアブル
     */
    public static Drawable getCompatDrawable(Context context, int id) {
        // Null marks a failed lookup and is what callers receive if both attempts fail.
        Drawable drawable = null;
        try {
            // Context.getDrawable exists only from API 21 (Lollipop) onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = context.getDrawable(id);
            } else {
                drawable = ContextCompat.getDrawable(context, id);
            }
        } catch (Exception e) {
            a_2.a(e, "c.i.a.j.d", "c.i.a.j.d");
        }
        // Retries through Resources when the first lookup threw or returned null.
        if (drawable == null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = context.getResources().getDrawable(id, null);
                } else {
                    //noinspection deprecation
                    drawable = context.getResources().getDrawable(id);
                }
            } catch (Exception e) {
                a_2.a(e, "c.i.a.j.d", "c.i.a.j.d");
            }
        }
        // May be null, so callers must check before using the drawable.
        return drawable;
    }
}
