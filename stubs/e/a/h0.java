// Stand-in for the object database's generated field interface of Record (shortened name e.a.h0).
package e.a;

public interface h0 {
}
