package com.welrafen.typesave.service.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.accessibility.AccessibilityEvent;

import app.model.Record;

import com.welrafen.typesave.TestData;
import com.welrafen.typesave.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAccessibilityServiceTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final MainAccessibilityService service = Robolectric.setupService(MainAccessibilityService.class);

    private void copy(ClipData clip) {
        ((ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
        TestData.idle();
    }

    private void type(String before, String text) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED);
        event.setBeforeText(before);
        event.getText().add(text);
        service.onAccessibilityEvent(event);
        TestData.idle();
    }

    @Test
    public void copiedClipsAndTypedTextBecomeRecordsThatTheListShows() {
        MainActivity list = Robolectric.setupActivity(MainActivity.class);

        copy(ClipData.newHtmlText("clip", "Copied text", "<b>Copied text</b>"));
        List<Record> records = TestData.all(Record.class);
        assertEquals(1, records.size());
        assertEquals("Copied text", records.get(0).getTitle());
        assertEquals("<b>Copied text</b>", records.get(0).getMessage());
        assertEquals(records.get(0).getId(), records.get(0).getTimestamp());
        assertEquals(1, list.clipAdapter.getItemCount());

        type("", "H");
        type("H", "Hi");
        type("Hi", "Hi there");
        type("", "Other field");
        assertEquals(3, TestData.all(Record.class).size());
        assertEquals(3, list.clipAdapter.getItemCount());
        assertTrue(TestData.all(Record.class).stream().anyMatch(record -> "Hi there".equals(record.getTitle())));
    }

    @Test
    public void withTheSettingsOffNothingIsSaved() {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("are_clips_enabled", false).putBoolean("is_text_typing_enabled", false).commit();
        copy(ClipData.newPlainText("clip", "Copied text"));
        type("", "Typed");
        assertTrue(TestData.all(Record.class).isEmpty());
    }
}
