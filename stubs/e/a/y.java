// Stand-in for the object database's base of stored objects (shortened name e.a.y).
package e.a;

public abstract class y {

    /** The database the object was read from or stored in; null for a new object. */
    a_2 realm;
    long rowId;

    /** Deletes the object from the database; call it inside a transaction. */
    public void d() {
        realm.checkInTransaction();
        realm.db.delete(getClass().getSimpleName(), "rowid = ?", new String[]{String.valueOf(rowId)});
        realm = null;
    }
}
