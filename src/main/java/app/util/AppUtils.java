/*
 * Static helpers that open this app's store listing and check whether an accessibility service
 * belonging to this app is enabled or installed. Both checks follow one pattern. If no
 * AccessibilityManager was passed, they fetch it from the context. They then walk the service
 * list, log each entry, and return true at the first service whose id contains this package name.
 */
package app.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.accessibility.AccessibilityManager;

import c.a.a.a.a_2;

import java.util.List;

/**
 * アプリケーションユーティリティ
 *
 */
public class AppUtils {

    /**
     * ストアを開く
     *
     * @param context コンテキスト
     */
    public static void openStore(Context context) {
        try {
            // Tries the market: scheme first, which is handled only when a store app is present.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (Exception e) {
            // If no activity handles the market URI or the start throws, it falls back to the web
            // listing, which a browser can open.
            a_2.a(e, "c.i.a.j.a", "c.i.a.j.a");
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (Exception ex) {
                // If both attempts fail, nothing opens and the method returns normally; the caller
                // gets no signal.
                a_2.a(ex, "c.i.a.j.a", "c.i.a.j.a");
            }
        }
    }

    /**
     * アクセシビリティーサービスの有効状態を取得
     *
     * @param context               コンテキスト
     * @param accessibilityManager  アクセシビリティーマネージャー
     * @return true - 自アプリのサービスが有効、false - 該当なし
     */
    public static boolean isAccessibilityServiceEnabled(Context context, AccessibilityManager accessibilityManager) {
        // A null manager is replaced by the context's system service; if that lookup throws, the
        // method ends up returning false.
        if (accessibilityManager == null) {
            try {
                accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            } catch (Exception e) {
                a_2.a(e, "c.i.a.j.a", "c.i.a.j.a");
            }
        }
        if (accessibilityManager != null) {
            // Only services registered with visual feedback are examined, so an enabled service of
            // this app with another feedback type is not found here.
            List<AccessibilityServiceInfo> serviceInfoList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_VISUAL);
            if (!serviceInfoList.isEmpty()) {
                for (AccessibilityServiceInfo serviceInfo : serviceInfoList) {
                    Logger.info("c.i.a.j.a", "Enabled accessibility service: " + serviceInfo.toString());
                    String accId = serviceInfo.getId();
                    // A substring match is used, so an id that merely contains the package name,
                    // such as one in "package/ServiceClass" form, counts as a match.
                    if (accId != null && accId.contains(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // Reached when the manager is unavailable, the list is empty, or no id contains the
        // package name.
        return false;
    }

    /**
     * アクセシビリティーサービスのインストール状態を取得
     *
     * @param context               コンテキスト
     * @param accessibilityManager  アクセシビリティーマネージャー
     * @return true - 自アプリのサービスがインストール済み、false - 該当なし
     */
    public static boolean isAccessibilityServiceInstalled(Context context, AccessibilityManager accessibilityManager) {
        if (accessibilityManager == null) {
            try {
                accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            } catch (Exception e) {
                a_2.a(e, "c.i.a.j.a", "c.i.a.j.a");
            }
        }
        if (accessibilityManager != null) {
            // The installed list also includes services the user has not turned on, so this can be
            // true while the enabled check is false.
            List<AccessibilityServiceInfo> serviceInfoList = accessibilityManager.getInstalledAccessibilityServiceList();
            if (!serviceInfoList.isEmpty()) {
                for (AccessibilityServiceInfo serviceInfo : serviceInfoList) {
                    Logger.info("c.i.a.j.a", "Installed accessibility service: " + serviceInfo.toString());
                    String accId = serviceInfo.getId();
                    if (accId != null && accId.contains(context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
