package com.welrafen.typesave.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import app.model.Record;
import app.receiver.CleanupReceiver;
import app.storage.StoragePaths;

import com.welrafen.typesave.TestData;

import e.a.q;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    private final MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startFillsPathsSeedsMissingDefaultsAndCreatesTheChannel() {
        assertEquals(application.getFilesDir(), StoragePaths.storageDir);
        assertEquals(application.getFilesDir().getPath(), StoragePaths.dataName);
        assertEquals(application.getCacheDir(), StoragePaths.dataFile);
        assertEquals(application.getCacheDir().getPath(), StoragePaths.dataExt);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
        assertTrue(preferences.getBoolean("is_text_typing_enabled", false));
        assertTrue(preferences.getBoolean("are_clips_enabled", false));
        assertFalse(preferences.getBoolean("is_notification_enabled", true));
        assertEquals("1", preferences.getString("automatic_cleanup_interval", null));
        assertNotNull(application.getSystemService(NotificationManager.class).getNotificationChannel("typesaveServiceChannel"));

        preferences.edit().putBoolean("is_text_typing_enabled", false).putString("automatic_cleanup_interval", "6").commit();
        application.onCreate();
        assertFalse(preferences.getBoolean("is_text_typing_enabled", true));
        assertEquals("6", preferences.getString("automatic_cleanup_interval", null));
    }

    @Test
    public void databaseIsAtSchemaVersionOneAndAVersionZeroFileIsMigrated() {
        File file = new File(application.getFilesDir(), "default.realm");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE ClipboardObject (legacy TEXT)");
        old.close();

        q.i().close();

        SQLiteDatabase migrated = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(1, migrated.getVersion());
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = migrated.rawQuery("PRAGMA table_info(ClipboardObject)", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        migrated.close();
        assertEquals(List.of("legacy", "id", "text", "htmlText", "timestamp"), columns);
    }

    @Test
    public void startSchedulesTheCleanupThatDeletesOldRecords() throws Exception {
        TestData.record(1L, System.currentTimeMillis() - 3L * 24L * 60L * 60L * 1000L, "old", null);
        TestData.record(2L, System.currentTimeMillis(), "new", null);

        PendingIntent operation = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
        assertEquals("cleanup", shadowOf(operation).getSavedIntent().getAction());
        assertEquals(CleanupReceiver.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
        operation.send();
        TestData.idle();

        List<Record> records = TestData.all(Record.class);
        assertEquals(1, records.size());
        assertEquals("new", records.get(0).getTitle());
    }

    @Test
    public void onlyACompleteTrimRefillsMissingPaths() {
        StoragePaths.storageDir = null;
        StoragePaths.dataExt = null;
        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertNull(StoragePaths.storageDir);

        application.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertEquals(application.getFilesDir(), StoragePaths.storageDir);
        assertEquals(application.getCacheDir().getPath(), StoragePaths.dataExt);
    }
}
