// Stand-in for the object database's query results (shortened name e.a.b0).
package e.a;

import java.util.ArrayList;

public class b0<E extends y> extends ArrayList<E> {

    /** Deletes every object of the results from the database; call it inside a transaction. */
    public void b() {
        for (E object : this) {
            object.d();
        }
        clear();
    }
}
