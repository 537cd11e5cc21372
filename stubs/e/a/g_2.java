// Stand-in for the object database's field attributes (shortened name e.a.g_2).
package e.a;

public enum g_2 {
    PRIMARY_KEY
}
