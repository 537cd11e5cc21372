package app.model;

import e.a.h0;
import e.a.m0.o;
import e.a.y;

/**
 * 実績
 *
 */
public class Record extends y implements h0 {

    /**
     * Plain public fields; the getters and setters below only read and write them.
     */
    public long id;
    public long timestamp;
    public String title;
    public String message;

    /**
     * The c() call runs only when this instance is also an o. A plain new Record() skips it and
     * starts with every field at its default.
     */
    public Record() {
        // プロキシとして生成された場合の初期化
        if (this instanceof o) {
            ((o) this).c();
        }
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
     * 日時
     *
     * @param timestamp 日時
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * メッセージ
     *
     * @return メッセージ
     */
    public String getMessage() {
        return message;
    }

    /**
     * メッセージ
     *
     * @param message メッセージ
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * ID
     *
     * @return ID
     */
    public long getId() {
        return id;
    }

    /**
     * 件名
     *
     * @return 件名
     */
    public String getTitle() {
        return title;
    }

    /**
     * 件名
     *
     * @param title 件名
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
