// Stand-in for the object database's schema (shortened name e.a.c0): the tables of the SQLite file.
package e.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class c0 {

    private final SQLiteDatabase db;

    c0(SQLiteDatabase db) {
        this.db = db;
    }

    /** @return the schema of the class's table, or null when the file holds none */
    public a0 a(String className) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{className})) {
            return cursor.moveToFirst() ? new a0(db, className) : null;
        }
    }
}
