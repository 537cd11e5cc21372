package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.model.Event;
import app.model.EventDetail;
import app.model.Record;

import com.welrafen.typesave.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanupReceiverTest {

    private static final long HOUR = 60L * 60L * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();

    private static Event event(long timestamp) {
        Event event = new Event();
        event.timestamp = timestamp;
        return TestData.save(event);
    }

    private static void detail(long eventId, String key) {
        EventDetail detail = new EventDetail();
        detail.setEventId(eventId);
        detail.setKey(key);
        TestData.save(detail);
    }

    private static List<String> recordTitles() {
        List<String> titles = new ArrayList<>();
        for (Record record : TestData.all(Record.class)) {
            titles.add(record.getTitle());
        }
        return titles;
    }

    private void cleanup(String interval) {
        // null: no stored choice
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("automatic_cleanup_interval", interval).commit();
        new CleanupReceiver().onReceive(context, new Intent("cleanup"));
    }

    @Test
    public void cleanupDeletesOldEventsWithTheirDetailsAndOldRecords() {
        long now = System.currentTimeMillis();
        long oldWithDetails = event(now - 50 * HOUR).timestamp;
        event(now - 60 * HOUR);
        long recent = event(now - HOUR).timestamp;
        detail(oldWithDetails, "old 1");
        detail(oldWithDetails, "old 2");
        detail(recent, "recent");
        TestData.record(1L, now - 50 * HOUR, "old", null);
        TestData.record(2L, now - HOUR, "recent", null);

        cleanup("1");

        List<Event> events = TestData.all(Event.class);
        assertEquals(1, events.size());
        assertEquals(recent, events.get(0).getTimestamp());
        List<EventDetail> details = TestData.all(EventDetail.class);
        assertEquals(1, details.size());
        assertEquals("recent", details.get(0).getKey());
        assertEquals(List.of("recent"), recordTitles());
    }

    @Test
    public void theChosenIntervalDecidesWhatIsOld() {
        long now = System.currentTimeMillis();
        TestData.record(1L, now - 30 * HOUR, "30 hours", null);
        TestData.record(2L, now - 100 * 24 * HOUR, "100 days", null);
        TestData.record(3L, now - 400 * 24 * HOUR, "400 days", null);
        TestData.record(4L, now - 8 * 24 * HOUR, "8 days", null);

        cleanup("15");
        assertEquals(4, recordTitles().size());
        cleanup("13");
        assertEquals(List.of("30 hours", "100 days", "8 days"), recordTitles());
        cleanup(null);
        assertEquals(List.of("30 hours"), recordTitles());
        cleanup("0");
        assertTrue(recordTitles().isEmpty());
    }

    @Test
    public void anotherActionOnlyLogs() {
        TestData.record(1L, System.currentTimeMillis() - 400 * 24 * HOUR, "old", null);
        new CleanupReceiver().onReceive(context, new Intent("other"));
        new CleanupReceiver().onReceive(context, new Intent());
        assertEquals(List.of("old"), recordTitles());
        List<String> warnings = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CleanupReceiver.TAG)) {
            warnings.add(item.msg);
        }
        assertTrue(warnings.contains("Receiver receive: Intent action mismatch"));
        assertTrue(warnings.contains("Receiver receive: Intent action lack"));
    }
}
