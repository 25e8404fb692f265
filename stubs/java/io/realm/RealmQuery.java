// Stand-in for Realm Java 1.x (io.realm.RealmQuery): equalTo filters over the objects of one model class.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions are combined with AND. The results are the managed objects themselves, in insertion
 * order.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value, Long.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value, Long.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value, Boolean.class);
    }

    /** The first matching object, or null. */
    public E findFirst() {
        List<E> matches = find(true);
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find(false));
    }

    private List<E> find(boolean firstOnly) {
        realm.checkOpen();
        List<E> matches = new ArrayList<>();
        for (RealmObject row : realm.getStore().snapshot(clazz)) {
            if (matches(row)) {
                matches.add(clazz.cast(row));
                if (firstOnly) {
                    break;
                }
            }
        }
        return matches;
    }

    private boolean matches(RealmObject row) {
        for (int i = 0; i < fields.size(); i++) {
            Object rowValue = RealmStore.read(fields.get(i), row);
            Object value = values.get(i);
            if (value == null || rowValue == null) {
                if (value != rowValue) {
                    return false;
                }
            } else if (value instanceof Number) {
                if (((Number) rowValue).longValue() != ((Number) value).longValue()) {
                    return false;
                }
            } else if (!value.equals(rowValue)) {
                return false;
            }
        }
        return true;
    }

    /** kind is String, Boolean or Long (any whole-number field). */
    private RealmQuery<E> condition(String fieldName, Object value, Class<?> kind) {
        // Only a field declared on the model itself is found, so a dotted link path such as
        // "collection.id" throws IllegalArgumentException here, unlike Realm, which follows the
        // link and tests the linked object's field.
        Field field = RealmStore.field(clazz, fieldName);
        if (kind(field.getType()) != kind) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is of type " + field.getType().getSimpleName()
                    + ", not " + kind.getSimpleName() + ".");
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    private static Class<?> kind(Class<?> type) {
        if (type == String.class) {
            return String.class;
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.class;
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class) {
            return Long.class;
        }
        return type;
    }
}
