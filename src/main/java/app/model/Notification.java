/*
 * Plain holder for a notification's title, text and icon bitmap; only the icon has a getter, and
 * the others are read as public fields.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * 通知
 *
 */
public class Notification {

    public String title, text;
    public Bitmap icon;

    public Notification(String title, Bitmap icon, String text) {
        this.title = title;
        this.icon = icon;
        this.text = text;
    }

    /**
     * アイコン
     *
     * @return アイコン
     */
    public Bitmap getIcon() {
        return icon;
    }
}
