package com.welrafen.typesave.application;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import app.receiver.CleanupReceiver;
import app.storage.StoragePaths;
import app.util.Logger;

import e.a.a0;
import e.a.c0;
import e.a.g_2;
import e.a.q;
import e.a.u;
import e.a.w;

/**
 * Application entry point. It fills StoragePaths first, then registers the schema config at
 * version 1 with the migration below, seeds any missing preference defaults, schedules the
 * automatic cleanup, and creates the channel that ForegroundService posts to.
 */
public class MainApplication extends MultiDexApplication {

    public static final String logTag = MainApplication.class.getSimpleName();
    /**
     * Only the step from oldVersion 0 is handled, and any other oldVersion leaves the schema
     * untouched. If the schema or the ClipboardObject entry is null, no fields are added.
     */
    public w migration = (realm, oldVersion, newVersion) -> {
        Logger.info(logTag, "Realm migration schema old version: "+oldVersion);
        Logger.info(logTag, "Realm migration schema new version: "+newVersion);

        c0 schema = realm.j;
        // Migrate to version 1: add the ClipboardObject fields.
        if(schema != null) {
            if (oldVersion == 0) {
                a0 clipboardSchema = schema.a("ClipboardObject");

                if(clipboardSchema != null){
                    clipboardSchema.a("id", long.class, g_2.PRIMARY_KEY);
                    clipboardSchema.a("text", String.class);
                    clipboardSchema.a("htmlText", String.class);
                    clipboardSchema.a("timestamp", long.class);
                }
            }
        }
    };
    @Override
    public void onCreate() {

        // The paths are filled before super.onCreate() and all other startup work, so later steps
        // can read them. onTrimMemory refills any of them that become null.
        StoragePaths.storageDir = getFilesDir();
        StoragePaths.dataName = getFilesDir().getPath();

        StoragePaths.dataFile = getCacheDir();
        StoragePaths.dataExt = getCacheDir().getPath();

        super.onCreate();

        Logger.info(logTag, "Application create");

        // initiate realm
        q.a(this);

        // Version 1 pairs with the oldVersion == 0 branch of the migration. Raising it needs a
        // matching branch there.
        u.a_2 configBuilder = new u.a_2(e.a.a_2.h);
        // schema version 1
        configBuilder.e_4 = 1L;
        // migration is a public, non-final field, so it can be null here. In that case startup
        // stops with IllegalArgumentException.
        if (migration == null) {
            throw new IllegalArgumentException("A non-null migration must be provided");
        }
        configBuilder.f = migration;
        u config = configBuilder.a();
        Logger.info(logTag, "Realm schema version: "+config.f);
        // call set config to register application config
        q.b(config);

        SharedPreferences preferences = null;
        // If preferences cannot be opened, the error is logged, no defaults are seeded, and
        // startup continues.
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
            Logger.error(logTag, e);
        }

        // verify if exists shared preferences for first initialize
        if(preferences != null) {

            // set the default values that are not stored yet
            SharedPreferences.Editor editor = preferences.edit();

            // Each key is written only when it is absent, so values the user has set survive
            // restarts. A single apply() commits all of them. The cleanup interval is stored as
            // the String "1", so it must be read with getString.
            if(!preferences.contains("is_text_typing_enabled")){
                editor.putBoolean("is_text_typing_enabled", true);
            }

            if(!preferences.contains("are_clips_enabled")){
                editor.putBoolean("are_clips_enabled", true);
            }

            if(!preferences.contains("is_notification_enabled")){
                editor.putBoolean("is_notification_enabled", false);
            }

            if(!preferences.contains("automatic_cleanup_interval")){
                editor.putString("automatic_cleanup_interval", "1");
            }

            editor.apply();
        }

        // Sends "cleanup" to CleanupReceiver about every hour, so old entries go without the user.
        PendingIntent cleanupIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, CleanupReceiver.class).setAction("cleanup"), PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, cleanupIntent);


        // The id of the channel.
        String channelId = "typesaveServiceChannel";
        // The user-visible name of the channel.
        CharSequence channelName = "Typesave Notification Shortcut";

        // The channel id must match the one ForegroundService passes to Notification.Builder on
        // API 26+.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);


            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            if(notificationManager != null){
                notificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.info(logTag, "Application trim memory");
        // Every level is only logged, except TRIM_MEMORY_COMPLETE, which refills null StoragePaths
        // fields from the same directories onCreate uses.
        switch (level){
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                Logger.info(logTag, "Application trim memory: Running moderate");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                Logger.info(logTag, "Application trim memory: Running low");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                Logger.info(logTag, "Application trim memory: Running critical");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                Logger.info(logTag, "Application trim memory: UI hidden");
                // the UI for your app is no longer visible
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                Logger.info(logTag, "Application trim memory: Background");
                // moved to the background
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                Logger.info(logTag, "Application trim memory: Moderate");
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                Logger.info(logTag, "Application trim memory: Complete");
                // restore the storage paths that are missing

                if(StoragePaths.storageDir == null){
                    StoragePaths.storageDir = getFilesDir();
                }

                if(StoragePaths.dataName == null){
                    StoragePaths.dataName = getFilesDir().getPath();
                }

                if(StoragePaths.dataFile == null){
                    StoragePaths.dataFile = getCacheDir();
                }

                if(StoragePaths.dataExt == null){
                    StoragePaths.dataExt = getCacheDir().getPath();
                }

                break;
        }
    }

}
