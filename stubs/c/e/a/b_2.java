// Stand-in for the link modes of the auto-link library (shortened name c.e.a.b_2).
package c.e.a;

public enum b_2 {
    MODE_PHONE("Phone"),
    MODE_EMAIL("Email"),
    MODE_CUSTOM("Custom");

    /** The mode's name. */
    public final String b;

    b_2(String name) {
        this.b = name;
    }
}
