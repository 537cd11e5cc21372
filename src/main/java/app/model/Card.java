/*
 * Plain holder for a card's id, name, icon bitmap, description text, timestamp and URL, all set in
 * the constructor and kept as public mutable fields.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * カード
 *
 */
public class Card {

    public long id, timestamp;
    public String name, url;
    public Bitmap icon;
    public CharSequence description;

    /**
     * Stores each argument as given, with no null checks, and the bitmap is kept by reference.
     */
    public Card(long id, String name, Bitmap icon, CharSequence description, long timestamp, String url) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.description = description;
        this.timestamp = timestamp;
        this.url = url;
    }

    /**
     * 日時
     *
     * @return 日時
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * URL
     *
     * @return URL
     */
    public String getUrl() {
        return url;
    }
}
