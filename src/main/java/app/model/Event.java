package app.model;

import e.a.j0;
import e.a.m0.o;
import e.a.y;

/**
 * イベント
 *
 */
public class Event extends y implements j0 {

    /**
     * timestamp is read by getTimestamp() but is never written by setTimestamp().
     */
    public long timestamp;
    public String name;
    public int priority;

    public Event() {
        // プロキシとして生成された場合の初期化
        if (this instanceof o) {
            ((o) this).c();
        }
    }

    /**
     * 優先度
     *
     * @return 優先度
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 優先度
     *
     * @param priority 優先度
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 優先度レベル
     *
     * @return 優先度レベル
     */
    public int getPriorityLevel() {
        // Returns the raw priority with no mapping, so level and priority are always equal.
        return getPriority();
    }

    /**
     * 名前
     *
     * @return 名前
     */
    public String getName() {
        return name;
    }

    /**
     * 名前
     *
     * @param name 名前
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Ignores its argument. Only direct writes to the public field change timestamp.
     */
    public void setTimestamp(long timestamp) {
        // 何もしない
    }

    /**
     * 有効期限
     *
     * @return 有効期限
     */
    public long getTimestamp() {
        return timestamp;
    }
}
