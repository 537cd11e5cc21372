package app.model;

import e.a.l0;
import e.a.m0.o;
import e.a.y;

/**
 * イベント詳細
 *
 */
public class EventDetail extends y implements l0 {

    /**
     * eventId is the only link to an owning event; this class holds no other reference to it.
     */
    public long eventId;
    public String key;

    public EventDetail() {
        // プロキシとして生成された場合の初期化
        if (this instanceof o) {
            ((o) this).c();
        }
    }

    /**
     * イベントID
     *
     * @return イベントID
     */
    public long getEventId() {
        return eventId;
    }

    /**
     * イベントID
     *
     * @param eventId イベントID
     */
    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * キー
     *
     * @return キー
     */
    public String getKey() {
        return key;
    }

    /**
     * キー
     *
     * @param key キー
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * キー
     *
     * @return キー
     */
    public String getKeyValue() {
        // Returns the same value as getKey().
        return getKey();
    }

    /**
     * 作成日
     *
     * @param createdAt 作成日
     */
    public void setCreatedAt(long createdAt) {
        // 何もしない
    }
}
