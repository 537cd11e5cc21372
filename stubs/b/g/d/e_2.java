// Stand-in for androidx NotificationCompat.Builder's text limit under its shortened name b.g.d.e_2; the real
// one, limitCharSequenceLength, is protected.
package b.g.d;

public class e_2 {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /** Cuts a notification text to 5120 characters. */
    public static CharSequence a(CharSequence text) {
        return text != null && text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }
}
