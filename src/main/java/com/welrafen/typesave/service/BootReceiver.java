package com.welrafen.typesave.service;

import static android.content.ContentValues.TAG;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import app.util.Logger;

import com.welrafen.typesave.service.accessibility.MainAccessibilityService;

/**
 * MainAccessibilityService is started on every broadcast received. On API 21+, ForegroundService
 * is then started or stopped to follow "is_notification_enabled". If the key is missing or the
 * preferences can't be read, ForegroundService is left as it is.
 */
public class BootReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    ContextCompat.startForegroundService(context,
            new Intent(context, MainAccessibilityService.class));
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      SharedPreferences preferences = null;
      try {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
      } catch (Exception e) {

        Logger.error(TAG, e.getMessage());
        Logger.error(TAG, e);
      }

      // verify if exists the preferences
      if (preferences != null && preferences.contains("is_notification_enabled")) {
        if (preferences.getBoolean("is_notification_enabled", false)) {
          ContextCompat.startForegroundService(context, new Intent(context, ForegroundService.class));
        } else {
          context.stopService(new Intent(context, ForegroundService.class));
        }
      }
    }
  }
}
