// Stand-in for the object database's base class (shortened name e.a.a_2); its real package runs only on
// a device. Here a database is an SQLite file in the app's files dir: one table a model class, named
// after the class, with a column for each public field of it.
package e.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class a_2 implements java.io.Closeable {

    /** The application context, stored by q.a(Context). */
    public static Context h;

    /** The schema that a migration changes. */
    public c0 j;

    final SQLiteDatabase db;

    a_2(SQLiteDatabase db) {
        this.db = db;
        this.j = new c0(db);
    }

    /** Begins a transaction. */
    public void a() {
        c();
        // SQLite nests a second begin here, whereas the library throws IllegalStateException
        // inside a transaction.
        db.beginTransaction();
    }

    /** Commits the transaction begun by a(). */
    public void d() {
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /** Throws when this instance is closed. */
    public void c() {
        if (f()) {
            throw new IllegalStateException("This database instance has already been closed");
        }
    }

    /** @return true when closed */
    public boolean f() {
        return !db.isOpen();
    }

    @Override
    public void close() {
        db.close();
    }

    void checkInTransaction() {
        c();
        if (!db.inTransaction()) {
            throw new IllegalStateException("Data can only be changed inside a transaction");
        }
    }

    /** Creates the table of a model class when it is missing, and returns its name. */
    String table(Class<?> modelClass) {
        StringBuilder columns = new StringBuilder();
        for (Field field : fields(modelClass)) {
            columns.append(columns.length() == 0 ? "" : ", ").append(field.getName()).append(' ').append(type(field.getType()));
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + columns + ")");
        return modelClass.getSimpleName();
    }

    /** The stored fields of a model class: its public instance fields. */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                fields.add(field);
            }
        }
        return fields;
    }

    /** The SQLite column type of a field type: TEXT for strings, INTEGER for long and int. */
    static String type(Class<?> fieldType) {
        if (fieldType == String.class) {
            return "TEXT";
        }
        if (fieldType == long.class || fieldType == Long.class || fieldType == int.class || fieldType == Integer.class) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("Unsupported field type: " + fieldType);
    }
}
