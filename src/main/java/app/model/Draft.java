/*
 * Plain holder for a draft's id, time, title and message, all set in the constructor.
 */
package app.model;

/**
 * 下書き
 *
 */
public class Draft {

    public long id, time;
    public String title, message;

    public Draft(long id, long time, String title, String message) {
        this.id = id;
        this.time = time;
        this.title = title;
        this.message = message;
    }
}
