package com.welrafen.typesave.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.ListView;

import com.welrafen.typesave.R;
import com.welrafen.typesave.TestData;
import com.welrafen.typesave.service.BootReceiver;
import com.welrafen.typesave.service.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;
    private PreferenceFragment fragment;

    private void open() {
        activity = Robolectric.setupActivity(SettingsActivity.class);
        TestData.idle();
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the preference in the settings list, as the user does. */
    private void click(String key) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == fragment.findPreference(key)) {
                screen.onItemClick((ListView) fragment.getView().findViewById(android.R.id.list), null, i, i);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void togglesAskForARelaunch() {
        open();
        assertNotNull(activity.getSupportActionBar());
        for (String key : new String[]{"is_text_typing_enabled", "are_clips_enabled", "is_screenshot_lock_enabled"}) {
            ShadowToast.reset();
            click(key);
            assertEquals("Please re-launch app to apply the changes", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(fragment.getPreferenceManager().getSharedPreferences().getBoolean("is_screenshot_lock_enabled", false));
    }

    @Test
    public void notificationStartsAndStopsTheForegroundService() {
        open();
        click("is_notification_enabled");
        assertEquals(ForegroundService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
        click("is_notification_enabled");
        assertEquals(ForegroundService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void runAtBootEnablesAndDisablesTheBootReceiver() {
        open();
        ComponentName receiver = new ComponentName(application, BootReceiver.class);
        click("is_run_boot");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, application.getPackageManager().getComponentEnabledSetting(receiver));
        assertEquals("Typesave will NOT autostart upon reboot", ShadowToast.getTextOfLatestToast());
        click("is_run_boot");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, application.getPackageManager().getComponentEnabledSetting(receiver));
        assertEquals("Typesave will autostart upon reboot", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cleanupIntervalShowsTheChosenValue() {
        open();
        Preference interval = fragment.findPreference("automatic_cleanup_interval");
        assertEquals("After 2 days", interval.getSummary().toString());
        interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "6");
        assertEquals("After 1 week", interval.getSummary().toString());
    }

    @Test
    public void batteryOpensTheOptimisationSettings() {
        shadowOf(application).grantPermissions(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        open();
        click("change_battery_optim");
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("Select 'Typesave' from list and then click on 'ignore battery optimizations'", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void limitationsAndAboutOpenTheirDialogs() {
        open();
        click("app_limitations");
        assertNotNull(TestData.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.limitations_text)));
        click("change_consent_information");
        assertNotNull(TestData.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.about_text)));
    }

    @Test
    public void contactStartsAnEmailWithTheDeviceDetails() {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        open();
        click("contact");
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("support@helpdesk.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("API Level: 35"));
    }
}
