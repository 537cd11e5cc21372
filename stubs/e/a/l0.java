// Stand-in for the object database's generated field interface of EventDetail (shortened name e.a.l0).
package e.a;

public interface l0 {
}
