package com.welrafen.typesave.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.welrafen.typesave.TestData;
import com.welrafen.typesave.service.accessibility.MainAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private final Application application = RuntimeEnvironment.getApplication();

    private ShadowApplication boot(Boolean isNotificationEnabled) {
        PreferenceManager.getDefaultSharedPreferences(application).edit().remove("is_notification_enabled").commit();
        if (isNotificationEnabled != null) {
            PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("is_notification_enabled", isNotificationEnabled).commit();
        }
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(application.getPackageName()));
        TestData.idle();
        ShadowApplication shadow = shadowOf(application);
        assertEquals(MainAccessibilityService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        return shadow;
    }

    @Test
    public void bootStartsTheServicesAsTheSettingSays() {
        assertEquals(ForegroundService.class.getName(), boot(true).getNextStartedService().getComponent().getClassName());
        assertEquals(ForegroundService.class.getName(), boot(false).getNextStoppedService().getComponent().getClassName());
        ShadowApplication missing = boot(null);
        assertNull(missing.getNextStartedService());
        assertNull(missing.getNextStoppedService());
    }
}
