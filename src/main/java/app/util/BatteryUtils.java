/*
 * Builds the system intent that asks the user to exempt this app from battery optimization. It
 * returns null if the package URI fails its checks or anything throws.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import c.a.a.a.a_2;

/**
 * バッテリーユーティリティ
 *
 */
public class BatteryUtils {

    /**
     * バッテリー最適化の除外をリクエストするインテントを作成
     *
     * @param context コンテキスト
     * @return インテント
     */
    @SuppressLint("BatteryLife")
    public static Intent createBatteryOptimizationIntent(Context context) {
        try {
            String packageName = context.getPackageName();
            if (packageName != null) {
                // Builds a "package:<name>" URI, the data form this settings action expects.
                Uri uri = Uri.fromParts("package", packageName, null);
                // Checks that the URI's scheme and package part match before the intent is built;
                // on any mismatch the method falls through to null.
                if (uri != null && uri.getScheme() != null && uri.getScheme().equals("package") &&
                    uri.getSchemeSpecificPart() != null && uri.getSchemeSpecificPart().equals(packageName)) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(uri);
                    return intent;
                }
            }
        } catch (Exception e) {
            a_2.a(e, "c.i.a.j.c", "c.i.a.j.c");
        }
        // Callers must check for null before passing the result to startActivity.
        return null;
    }
}
