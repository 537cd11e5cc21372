/*
 * Handles the "cleanup" broadcast. It reads the automatic_cleanup_interval preference and turns
 * that code into a retention window in milliseconds. It then queries Event and Record results
 * against a cutoff of now minus that window, and hands any matches to lambdas run through realm.a.
 * For each matching Event, the EventDetail results found for it are handed over before the Event
 * itself. Each step that can throw is wrapped, so a failure is logged and passed to a_2.a, and
 * later steps skip whatever is still null. A missing context, intent or action only produces
 * warnings.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.model.Event;
import app.model.EventDetail;
import app.model.Record;
import app.util.Logger;

import c.a.a.a.a_2;

import e.a.b0;
import e.a.q;

import io.realm.RealmQuery;

/**
 * リシーバ（クリーンアップ）
 *
 */
public class CleanupReceiver extends BroadcastReceiver {

    /**
     * Log tag; every log line and every a_2.a call in this receiver uses the simple class name.
     */
    public static final String TAG = CleanupReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.debug(TAG, "Receiver receive");
        String action = null;

        // Both context and intent are required; if either is null, control jumps to the warnings
        // at the end, which report each missing one separately.
        if (context != null && intent != null) {
            try {
                // The action is read inside a try, so an exception leaves it null and the method
                // takes the "action lack" warning path.
                action = intent.getAction();
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
                a_2.a(e, TAG);
            }
            // Only the exact action string "cleanup" runs the cleanup; any other value falls
            // through to the warnings below.
            if (action != null && action.equals("cleanup")) {
                Logger.debug(TAG, "Receiver receive: OK");
                SharedPreferences sharedPref = null;
                try {
                    // If the preferences cannot be loaded, sharedPref stays null and the default
                    // code "1" is used.
                    sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    a_2.a(e, TAG);
                }
                // The preference holds an index code, not a duration; "1" maps to the same two
                // days as the fallback below.
                String automaticCleanupInterval = "1";
                if (sharedPref != null && sharedPref.contains("automatic_cleanup_interval")) {
                    automaticCleanupInterval = sharedPref.getString("automatic_cleanup_interval", "1");
                }
                // Fallback for codes the switch does not list, e.g. "99" keeps 172800000 ms = 2 ×
                // 24 × 60 × 60 × 1000.
                long interval = 172800000L; // 2日(48時間)
                if (automaticCleanupInterval != null) {
                    switch (automaticCleanupInterval) {
                        // Each day-based case multiplies in long arithmetic, so no int overflow
                        // occurs; "9" gives 28 × 86400000 = 2419200000 ms, which is above
                        // Integer.MAX_VALUE.
                        case "0": interval = 1L * 24L * 60L * 60L * 1000L; break; // 1日(24時間)
                        case "1": interval = 2L * 24L * 60L * 60L * 1000L; break; // 2日(48時間)
                        case "2": interval = 3L * 24L * 60L * 60L * 1000L; break; // 3日
                        case "3": interval = 4L * 24L * 60L * 60L * 1000L; break; // 4日
                        case "4": interval = 5L * 24L * 60L * 60L * 1000L; break; // 5日
                        case "5": interval = 6L * 24L * 60L * 60L * 1000L; break; // 6日
                        case "6": interval = 7L * 24L * 60L * 60L * 1000L; break; // 1週間 (7日)
                        case "7": interval = 14L * 24L * 60L * 60L * 1000L; break; // 2週間
                        case "8": interval = 21L * 24L * 60L * 60L * 1000L; break; // 3週間
                        case "9": interval = 28L * 24L * 60L * 60L * 1000L; break; // 4週間
                        case "10": interval = 2631600000L; break; // 1ヵ月
                        // Two months is computed as a sixth of a 365-day year: 31536000000 / 12 =
                        // 2628000000, then × 2 = 5256000000 ms.
                        case "11": interval = 365L * 24L * 60L * 60L * 1000L / 12L * 2L; break; // 2ヵ月
                        case "12": interval = 7887600000L; break; // 3ヵ月
                        case "13": interval = 15775200000L; break; // 6ヵ月
                        case "14": interval = 31514400000L; break; // 12ヵ月
                        // Code "15" turns off age-based cleanup: a zero interval fails the check
                        // below, and no query runs.
                        case "15": interval = 0L; break; // 無制限
                    }
                }
                if (interval > 0L) {
                    q realm = null;
                    try {
                        realm = q.i();
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                        a_2.a(e, TAG);
                    }
                    // If q.i() threw, the handle is null, the error has already been logged, and
                    // the cleanup ends quietly.
                    if (realm != null) {
                        b0<Event> eventResults = null;
                        try {
                            realm.c();
                            RealmQuery<Event> eventQuery = new RealmQuery<>(realm, Event.class);
                            // The cutoff is now minus the window; with code "0" and now =
                            // 1000000000000, the cutoff is 1000000000000 − 86400000 =
                            // 999913600000.
                            eventQuery.a("timestamp", System.currentTimeMillis() - interval);
                            eventResults = eventQuery.a();
                        } catch (Exception e) {
                            Logger.error(TAG, e.getMessage());
                            a_2.a(e, TAG);
                        }
                        // Only non-empty results are walked, and null elements are skipped.
                        if (eventResults != null && !eventResults.isEmpty()) {
                            for (Event eventResult : eventResults) {
                                if (eventResult != null) {
                                    b0<EventDetail> eventDetailResults = null;
                                    try {
                                        realm.c();
                                        RealmQuery<EventDetail> eventDetailQuery = new RealmQuery<>(realm, EventDetail.class);
                                        eventDetailQuery.a("eventId", Long.valueOf(eventResult.getTimestamp()));
                                        eventDetailResults = eventDetailQuery.a();
                                    } catch (Exception e) {
                                        Logger.error(TAG, e.getMessage());
                                        a_2.a(e, TAG);
                                    }
                                    if (eventDetailResults != null && !eventDetailResults.isEmpty()) {
                                        // Copied to a final local because a Java lambda can
                                        // capture only effectively final variables, and
                                        // eventDetailResults is reassigned above.
                                        final b0<EventDetail> finalEventDetailResults = eventDetailResults;
                                        realm.a(transaction -> finalEventDetailResults.b());
                                    }
                                    // Runs for every non-null event, even when no detail matched
                                    // or the detail query threw.
                                    realm.a(transaction -> eventResult.d());
                                }
                            }
                        }
                        b0<Record> recordResults = null;
                        try {
                            realm.c();
                            RealmQuery<Record> recordQuery = new RealmQuery<>(realm, Record.class);
                            // Records use the same window, but the current time is read again, so
                            // this cutoff can be slightly later than the event cutoff.
                            recordQuery.a("timestamp", System.currentTimeMillis() - interval);
                            recordResults = recordQuery.a();
                        } catch (Exception e) {
                            Logger.error(TAG, e.getMessage());
                            a_2.a(e, TAG);
                        }
                        if (recordResults != null && !recordResults.isEmpty()) {
                            final b0<Record> finalRecordResults = recordResults;
                            realm.a(transaction -> finalRecordResults.b());
                        }
                        // Closing happens once, after both the Event pass and the Record pass.
                        if (!realm.f()) {
                            realm.close();
                        }
                    }
                }
                // Returning here keeps the action warnings below from firing after the cleanup
                // path has run.
                return;
            }
            // Logs a missing action and a wrong action with different warning text.
            if (action == null) {
                Logger.warn(TAG, "Receiver receive: Intent action lack");
            } else {
                if (!action.equals("cleanup")) {
                    Logger.warn(TAG, "Receiver receive: Intent action mismatch");
                }
            }
            return;
        }

        if (context == null) {
            Logger.warn(TAG, "Receiver receive: Context lack");
        }
        if (intent == null) {
            Logger.warn(TAG, "Receiver receive: Intent lack");
        }
    }
}
