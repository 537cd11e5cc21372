// Stand-in for the object database (shortened name e.a.q) that keeps its objects in SQLite; see a_2.
package e.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.List;

public class q extends a_2 {

    /** A unit of work that e.a.q.a(Transaction) runs inside one transaction. */
    public interface Transaction {
        void execute(q realm);
    }

    private static u defaultConfiguration;

    q(SQLiteDatabase db) {
        super(db);
    }

    /** Initialises the database with the application context. */
    public static void a(Context context) {
        h = context.getApplicationContext();
    }

    /** Sets the configuration that i() opens. */
    public static void b(u configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the database of the configuration set with b(u). A stored file older than the
     * configuration's schema version is migrated; a new file takes that version at once.
     */
    public static q i() {
        if (h == null) {
            throw new IllegalStateException("Call q.a(Context) before opening the database");
        }
        u configuration = defaultConfiguration != null ? defaultConfiguration : new u.a_2(h).a();
        boolean isNewFile = !configuration.file.exists();
        q realm = new q(SQLiteDatabase.openOrCreateDatabase(configuration.file, null));
        long storedVersion = realm.db.getVersion();
        // A stored version above the configuration's just opens here, whereas the library throws
        // IllegalArgumentException.
        if (storedVersion < configuration.f) {
            realm.a(transaction -> {
                if (!isNewFile) {
                    configuration.migration.a(transaction, storedVersion, configuration.f);
                }
                transaction.db.setVersion((int) configuration.f);
            });
        }
        return realm;
    }

    /** Runs the transaction; it is rolled back when it throws. */
    public void a(Transaction transaction) {
        a();
        try {
            transaction.execute(this);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores an object: a new one is inserted, one read from the database is updated. */
    public void insertOrUpdate(y object) {
        checkInTransaction();
        String table = table(object.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // an object deleted meanwhile is inserted again
        if (object.realm == null || db.update(table, values, "rowid = ?", new String[]{String.valueOf(object.rowId)}) == 0) {
            object.rowId = db.insertOrThrow(table, null, values);
        }
        object.realm = this;
    }

    /** The objects of a model class that meet the selection; RealmQuery builds it. */
    public <E extends y> b0<E> find(Class<E> modelClass, String selection, String[] selectionArgs, String limit) {
        c();
        List<Field> fields = fields(modelClass);
        String[] columns = new String[fields.size() + 1];
        columns[0] = "rowid";
        for (int i = 0; i < fields.size(); i++) {
            columns[i + 1] = fields.get(i).getName();
        }
        b0<E> results = new b0<>();
        try (Cursor cursor = db.query(table(modelClass), columns, selection, selectionArgs, null, null, null, limit)) {
            while (cursor.moveToNext()) {
                E object = modelClass.getDeclaredConstructor().newInstance();
                object.realm = this;
                object.rowId = cursor.getLong(0);
                for (int i = 0; i < fields.size(); i++) {
                    Field field = fields.get(i);
                    if (field.getType() == String.class) {
                        field.set(object, cursor.getString(i + 1));
                    } else if (field.getType() == int.class || field.getType() == Integer.class) {
                        field.set(object, cursor.getInt(i + 1));
                    } else {
                        field.set(object, cursor.getLong(i + 1));
                    }
                }
                results.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return results;
    }
}
