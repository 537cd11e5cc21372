// Stand-in for the object database's generated field interface of Event (shortened name e.a.j0).
package e.a;

public interface j0 {
}
