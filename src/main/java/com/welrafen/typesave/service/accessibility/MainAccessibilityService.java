package com.welrafen.typesave.service.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.model.Record;
import app.util.Logger;

import e.a.q;

/**
 * Keeps new clips (when "are_clips_enabled") and typed text (when "is_text_typing_enabled") as
 * Records, and sends "primary_clip_changed" so the list reloads.
 */
public class MainAccessibilityService extends AccessibilityService {

    public static final String TAG = MainAccessibilityService.class.getSimpleName();

    public ClipboardManager clipboardManager;

    /** The Record of the field being typed into; its next change updates it. */
    public Record typedRecord;

    public final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = this::onPrimaryClipChanged;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(TAG, "Service create");
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    public final void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (!isEnabled("are_clips_enabled") || clip == null || clip.getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        save(new Record(), item.coerceToText(this).toString(), item.getHtmlText());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED || !isEnabled("is_text_typing_enabled") || event.getText().isEmpty()) {
            return;
        }
        // the text before this change is the one last saved when the same field is typed into
        CharSequence beforeText = event.getBeforeText();
        boolean isSameField = typedRecord != null && beforeText != null && beforeText.toString().equals(typedRecord.getTitle());
        typedRecord = save(isSameField ? typedRecord : new Record(), String.valueOf(event.getText().get(0)), null);
    }

    public final Record save(Record record, String title, String message) {
        long now = System.currentTimeMillis();
        if (record.getId() == 0L) {
            record.id = now;
        }
        record.setTimestamp(now);
        record.setTitle(title);
        record.setMessage(message);
        try {
            q realm = q.i();
            realm.a(transaction -> transaction.insertOrUpdate(record));
            realm.close();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("primary_clip_changed"));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return record;
    }

    private boolean isEnabled(String key) {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, true);
    }

    @Override
    public void onInterrupt() {
        Logger.info(TAG, "Service interrupt");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "Service destroy");
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
    }
}
