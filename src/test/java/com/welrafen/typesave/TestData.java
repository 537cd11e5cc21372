package com.welrafen.typesave;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Record;

import e.a.q;
import e.a.y;

import io.realm.RealmQuery;

import java.util.List;
import java.util.function.BooleanSupplier;

/** Stores and reads objects the way the app does, and finds what a screen shows. */
public final class TestData {

    public static <T extends y> T save(T object) {
        q realm = q.i();
        realm.a(transaction -> transaction.insertOrUpdate(object));
        realm.close();
        return object;
    }

    public static Record record(long id, long timestamp, String title, String message) {
        Record record = new Record();
        record.id = id;
        record.setTimestamp(timestamp);
        record.setTitle(title);
        record.setMessage(message);
        return save(record);
    }

    public static <T extends y> List<T> all(Class<T> modelClass) {
        q realm = q.i();
        List<T> objects = new RealmQuery<>(realm, modelClass).a();
        realm.close();
        return objects;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on background threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** @return the shown TextView under root whose text is text, or null */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
