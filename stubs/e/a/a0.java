// Stand-in for the object database's class schema (shortened name e.a.a0): one SQLite table.
package e.a;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class a0 {

    private final SQLiteDatabase db;
    private final String table;

    a0(SQLiteDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    /** Adds a column; a primary key gets a unique index. */
    public a0 a(String fieldName, Class<?> fieldType, g_2... attributes) {
        // Old rows get NULL here, whereas the library gives primitives zero.
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + fieldName + " " + a_2.type(fieldType));
        if (Arrays.asList(attributes).contains(g_2.PRIMARY_KEY)) {
            db.execSQL("CREATE UNIQUE INDEX " + table + "_" + fieldName + " ON " + table + " (" + fieldName + ")");
        }
        return this;
    }
}
