// Stand-in for the object database's proxy interface (shortened name e.a.m0.o); no class here implements it.
package e.a.m0;

public interface o {
    /** Prepares a proxy object. */
    void c();
}
