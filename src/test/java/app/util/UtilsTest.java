package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.welrafen.typesave.R;
import com.welrafen.typesave.activity.MainActivity;
import com.welrafen.typesave.service.accessibility.MainAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private static AccessibilityServiceInfo service(ComponentName component) {
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.callInstanceMethod(info, "setComponentName", ClassParameter.from(ComponentName.class, component));
        return info;
    }

    private void install(String data) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "app.for." + Uri.parse(data).getScheme();
        app.activityInfo.name = app.activityInfo.packageName + ".Main";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(data)), app);
    }

    @Test
    public void openStoreTriesTheMarketThenTheWeb() {
        String market = "market://details?id=com.welrafen.typesave";
        String web = "https://play.google.com/store/apps/details?id=com.welrafen.typesave";
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(application).checkActivities(true);
        install(web);
        AppUtils.openStore(activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        install(market);
        AppUtils.openStore(activity);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void accessibilityServiceChecksFindOnlyThisApp() {
        AccessibilityManager manager = (AccessibilityManager) application.getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityServiceInfo other = service(new ComponentName("other.app", "other.app.Service"));
        AccessibilityServiceInfo own = service(new ComponentName(application, MainAccessibilityService.class));

        shadowOf(manager).setEnabledAccessibilityServiceList(List.of(other));
        shadowOf(manager).setInstalledAccessibilityServiceList(List.of(other));
        assertFalse(AppUtils.isAccessibilityServiceEnabled(application, null));
        assertFalse(AppUtils.isAccessibilityServiceInstalled(application, manager));

        shadowOf(manager).setEnabledAccessibilityServiceList(List.of(other, own));
        shadowOf(manager).setInstalledAccessibilityServiceList(List.of(other, own));
        assertTrue(AppUtils.isAccessibilityServiceEnabled(application, manager));
        assertTrue(AppUtils.isAccessibilityServiceInstalled(application, null));
    }

    @Test
    public void batteryAndResourceHelpers() {
        Intent intent = BatteryUtils.createBatteryOptimizationIntent(application);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.getAction());
        assertEquals("package:com.welrafen.typesave", intent.getDataString());

        assertEquals(0xFF437CFF, ResourceUtils.getCompatColor(application, R.color.colorAccent));
        assertEquals(-1, ResourceUtils.getCompatColor(application, R.color.white));
        assertNotNull(ResourceUtils.getCompatDrawable(application, R.drawable.ic_history));
    }
}
