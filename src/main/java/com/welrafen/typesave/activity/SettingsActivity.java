/*
 * Hosts the app's general preference screen and reacts to clicks on its entries. The activity
 * enables the up arrow, routes it to onBackPressed, and places SettingsFragment in the content
 * area. SettingsFragment inflates pref_general and attaches click listeners that start or stop
 * ForegroundService, enable or disable the BootReceiver component, open battery optimization
 * settings, compose a support email with device details, or build content from layout resources.
 * The static preferenceChangeListener keeps the automatic cleanup summary equal to its stored
 * value, both on change and once when the fragment is created. Every click listener returns false,
 * so the platform continues its own handling of each click.
 */
package com.welrafen.typesave.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import c.b.a.j;
import internal.common.core.base.AppCompatPreferenceActivity;
import app.util.Logger;

import com.welrafen.typesave.R;
import com.welrafen.typesave.service.BootReceiver;
import com.welrafen.typesave.service.ForegroundService;

public class SettingsActivity extends AppCompatPreferenceActivity {
    public static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    public static Preference.OnPreferenceChangeListener preferenceChangeListener = (preference, value) -> {
        String stringValue = value.toString();

        if (preference instanceof ListPreference) {
            // For list preferences, look up the correct display value in
            // the preference's 'entries' list.
            ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue(stringValue);

            // Set the summary to reflect the new value.
            preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

        } else {
            // For all other preferences, set the summary to the value's
            // simple string representation.
            preference.setSummary(stringValue);
        }
        return true;
    };

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // A null item is reported as not handled.
        if (item == null) {
            return false;
        }
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // action.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Helper method to determine if the device has an extra-large screen.
     */
    private boolean isXLargeTablet(Context context) {
        // Masks out the size bits of screenLayout and compares them against the extra-large size
        // class.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "Activity create");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // SettingsFragment replaces whatever is in the content view, so its preference list fills
        // the screen.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsActivity.SettingsFragment()).commit();

    }

    @Override
    public boolean onIsMultiPane() {
        return isXLargeTablet(this);
    }

    @Override
    public boolean isValidFragment(String fragmentName) {
        // Only the base PreferenceFragment and SettingsFragment are accepted; the platform rejects
        // any other fragment name passed to this activity.
        return PreferenceFragment.class.getName().equals(fragmentName) || SettingsActivity.SettingsFragment.class.getName().equals(fragmentName);
    }

    /**
     * Fragment showing the general preferences.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Preferences must be inflated before findPreference can locate the keys used below.
            addPreferencesFromResource(R.xml.pref_general);

            // Each of these three keys calls c.g.a.a.a.a_2.a with the re-launch message and the
            // white and successToast colors, then calls show on the result; nothing else happens
            // on the click.
            findPreference("is_text_typing_enabled").setOnPreferenceClickListener(preference -> {
                c.g.a.a.a.a_2.a(getActivity(), "Please re-launch app to apply the changes", getResources().getColor(R.color.white), this.getResources().getColor(R.color.successToast)).show();
                return false;
            });

            findPreference("are_clips_enabled").setOnPreferenceClickListener(preference -> {
                c.g.a.a.a.a_2.a(getActivity(), "Please re-launch app to apply the changes", getResources().getColor(R.color.white), this.getResources().getColor(R.color.successToast)).show();
                return false;
            });

            findPreference("is_screenshot_lock_enabled").setOnPreferenceClickListener(preference -> {
                c.g.a.a.a.a_2.a(getActivity(), "Please re-launch app to apply the changes", getResources().getColor(R.color.white), this.getResources().getColor(R.color.successToast)).show();
                return false;
            });

            final Preference notificationPreference = findPreference("is_notification_enabled");
            // Reads the stored boolean for this key, defaulting to false. True starts
            // ForegroundService through ContextCompat, which uses startForegroundService on
            // Android 8.0 and later and startService before that; false stops the service. The
            // platform runs the preference's own click handling before this listener, so for a
            // toggle the stored value is already the new state.
            notificationPreference.setOnPreferenceClickListener(preference -> {
                SharedPreferences prefs = notificationPreference.getSharedPreferences();
                boolean boolValue = prefs.getBoolean("is_notification_enabled", false);

                if (boolValue) {

                    Intent serviceIntent = new Intent(getActivity(), ForegroundService.class);
                    ContextCompat.startForegroundService(getActivity(), serviceIntent);

                } else {
                    Intent serviceIntent = new Intent(getActivity(), ForegroundService.class);
                    getActivity().stopService(serviceIntent);

                }
                return false;
            });

            final Preference bootPreference = findPreference("is_run_boot");
            // Follows the same pattern for starting at boot. The stored value enables or disables
            // the BootReceiver component in the package manager, which decides whether it can
            // receive broadcasts; DONT_KILL_APP keeps the running process alive during the change.
            bootPreference.setOnPreferenceClickListener(preference -> {
                SharedPreferences prefs = bootPreference.getSharedPreferences();
                boolean boolValue = prefs.getBoolean("is_run_boot", false);
                if (boolValue) {
                    PackageManager pm = getActivity().getPackageManager();
                    ComponentName receiver = new ComponentName(getActivity(), BootReceiver.class);

                    pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(getActivity(), "Typesave will autostart upon reboot", Toast.LENGTH_LONG).show();
                } else {
                    PackageManager pm = getActivity().getPackageManager();
                    ComponentName receiver = new ComponentName(getActivity(), BootReceiver.class);

                    pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    Toast.makeText(getActivity(), "Typesave will NOT autostart upon reboot", Toast.LENGTH_LONG).show();
                }
                return false;
            });

            // The listener is attached and then invoked once with the stored string (default
            // empty), so the summary is correct as soon as the screen opens.
            Preference automaticCleanupPreference = findPreference("automatic_cleanup_interval");
            if (automaticCleanupPreference != null) {
                automaticCleanupPreference.setOnPreferenceChangeListener(preferenceChangeListener);
                preferenceChangeListener.onPreferenceChange(automaticCleanupPreference, PreferenceManager.getDefaultSharedPreferences(automaticCleanupPreference.getContext()).getString(automaticCleanupPreference.getKey(), ""));
            }

            Preference changeBatteryPreference = findPreference("change_battery_optim");
            changeBatteryPreference.setOnPreferenceClickListener(preference -> {
                // The SDK check comes first, so checkSelfPermission, which exists only from API
                // 23, is never called on older versions. Without the permission the click does
                // nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                        && getActivity().checkSelfPermission(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    // Opens the system list of battery optimization exemptions with request code
                    // 1, plus a toast saying which entry to pick.
                    startActivityForResult(intent, 1);
                    Toast.makeText(getActivity(), "Select 'Typesave' from list and then click on 'ignore battery optimizations'", Toast.LENGTH_LONG).show();
                }
                return false;
            });

            Preference limitationsPreference = findPreference("app_limitations");
            limitationsPreference.setOnPreferenceClickListener(preference -> {
                // Configures the j.a_2 builder with the limitation_layout resource and an Ok
                // action whose callback dismisses the dialog it receives, then calls builder.b().
                j.a_2 builder = new j.a_2(getActivity());
                builder.a.m = j.e_2.ALERT;
                builder.a.c_4 = Color.parseColor("#000000");
                builder.a(R.layout.limitation_layout);
                builder.a("Ok", Color.parseColor("#FFFFFF"), Color.parseColor("#437cff"), j.d_2.POSITIVE, j.b_2.JUSTIFIED, (dialog, which) -> dialog.dismiss());
                builder.b();
                return false;
            });

            Preference contactPreference = findPreference("contact");
            contactPreference.setOnPreferenceClickListener(preference -> {
                // Recipient list passed as EXTRA_EMAIL.
                String[] TO = {"support@helpdesk.example"};

                try {
                    // The body starts with a greeting and then a block of platform build details:
                    // release, API level, device, board, hardware, build id, brand, manufacturer,
                    // model and product. This gives the recipient the sender's environment.
                    StringBuilder stackInfoSb = new StringBuilder();
                    stackInfoSb.append("\n\n\n\n------------ Stack Info ------------");
                    stackInfoSb.append("\n\n App Version: 1.0.6");
                    stackInfoSb.append("\n Android Version: ").append(Build.VERSION.RELEASE);
                    stackInfoSb.append("\n API Level: ").append(Build.VERSION.SDK_INT);
                    stackInfoSb.append("\n Device: ").append(Build.DEVICE);
                    stackInfoSb.append("\n Board: ").append(Build.BOARD);
                    stackInfoSb.append("\n Hardware: ").append(Build.HARDWARE);
                    stackInfoSb.append("\n Build ID: ").append(Build.ID);
                    stackInfoSb.append("\n Device Brand: ").append(Build.BRAND);
                    stackInfoSb.append("\n Device Manufacturer: ").append(Build.MANUFACTURER);
                    stackInfoSb.append("\n Model (and Product): ").append(Build.MODEL).append(" (").append(Build.PRODUCT).append(")");
                    stackInfoSb.append("\n\n -----------------------------------");

                    // ACTION_SENDTO with a bare mailto: URI limits matching apps to email
                    // handlers.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Typesave Support Email");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi there!" + stackInfoSb.toString());

                    // If no app resolves the intent, the click ends without effect; an
                    // ActivityNotFoundException from startActivity is likewise caught and ignored.
                    if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(emailIntent);
                    }
                } catch (ActivityNotFoundException ex) {
                }
                return false;
            });

            Preference consentPreference = findPreference("change_consent_information");
            consentPreference.setOnPreferenceClickListener(preference -> {
                // Same construction as the limitations entry, but with about_layout as its
                // content.
                j.a_2 builder = new j.a_2(getActivity());
                builder.a.m = j.e_2.ALERT;
                builder.a.c_4 = Color.parseColor("#000000");
                builder.a(R.layout.about_layout);
                builder.a("Ok", Color.parseColor("#FFFFFF"), Color.parseColor("#437cff"), j.d_2.POSITIVE, j.b_2.JUSTIFIED, (dialog, which) -> dialog.dismiss());
                builder.b();
                return false;
            });

        }
    }
}
