// Stand-in for the object database's query (io.realm.RealmQuery) over the SQLite tables of e.a.q.
package io.realm;

import e.a.b0;
import e.a.q;
import e.a.y;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends y> {

    private final q realm;
    private final Class<E> modelClass;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public RealmQuery(q realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    /** Keeps the objects whose field equals the value. */
    public RealmQuery<E> a(String fieldName, Long value) {
        return condition(fieldName, " = ?", value);
    }

    /** Keeps the objects whose field is less than the value. */
    public RealmQuery<E> a(String fieldName, long value) {
        return condition(fieldName, " < ?", value);
    }

    /** @return every object that meets the conditions */
    public b0<E> a() {
        return find(null);
    }

    /** @return the first object that meets the conditions, or null */
    public E b() {
        b0<E> results = find("1");
        return results.isEmpty() ? null : results.get(0);
    }

    private b0<E> find(String limit) {
        return realm.find(modelClass, selection.length() == 0 ? null : selection.toString(), selectionArgs.toArray(new String[0]), limit);
    }

    private RealmQuery<E> condition(String fieldName, String operator, Long value) {
        try {
            modelClass.getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + modelClass.getSimpleName());
        }
        selection.append(selection.length() == 0 ? "" : " AND ").append(fieldName).append(operator);
        // Null becomes the text "null" here and matches nothing, whereas the library matches null
        // fields.
        selectionArgs.add(String.valueOf(value));
        return this;
    }
}
