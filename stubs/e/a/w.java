// Stand-in for the object database's migration (shortened name e.a.w).
package e.a;

public interface w {
    /** Changes realm.j, the schema of the stored file, from oldVersion to newVersion. */
    void a(a_2 realm, long oldVersion, long newVersion);
}
