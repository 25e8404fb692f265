// Stand-in for Realm Java 1.x storage: one in-memory object store per Realm file path, kept for the life of the process.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds the managed objects of one Realm file, one list per model class, in insertion order.
 * Managed objects are plain model instances that remember their store; the store keeps the
 * instances themselves, so changes made to an object returned by createObject or findFirst are
 * seen by later queries, and fields stay readable after the Realm is closed.
 *
 * Objects are matched by identity, never by equals: several models override equals.
 *
 * Write transactions take a per-store lock, as Realm allows one writer per file at a time.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /**
     * The model field that is the primary key. The sources carry no @PrimaryKey annotation; the
     * schema (DaoBase's migration and the checked-in proxies) names "id" as the key of every model
     * that has such a field (RealmSketch, RealmSketchCollection, MySketch).
     */
    private static final String PRIMARY_KEY_FIELD = "id";

    static RealmStore forConfiguration(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new RealmStore(configuration);
                STORES.put(configuration.getPath(), store);
            } else if (!store.configuration.equals(configuration)) {
                throw new IllegalArgumentException("The Realm file " + configuration.getPath()
                        + " is already open with a different configuration.");
            }
            return store;
        }
    }

    private final RealmConfiguration configuration;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    private RealmStore(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    // ---- write transactions -------------------------------------------------------------------

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed: commit the open transaction first.");
        }
        writeLock.lock();
    }

    void endWrite() {
        writeLock.unlock();
    }

    void checkInWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Realm data can only be changed inside a write transaction.");
        }
    }

    // ---- rows ---------------------------------------------------------------------------------

    synchronized List<RealmObject> snapshot(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
    }

    synchronized boolean contains(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (RealmObject row : table) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    synchronized boolean remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        object.realmStore = this;
        table.add(object);
    }

    <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        add(object);
        return object;
    }

    // ---- copying ------------------------------------------------------------------------------

    /**
     * Stores a copy of source, with every linked object and list element copied too. Objects
     * already managed by this store are used as they are. With a primary key, update decides
     * between overwriting the stored object with that key and failing.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copy(E source, boolean update, Map<RealmObject, RealmObject> copied) {
        if (source.realmStore == this && contains(source)) {
            return source;
        }
        RealmObject done = copied.get(source);
        if (done != null) {
            return (E) done;
        }
        Class<E> clazz = (Class<E>) source.getClass();
        E target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = read(key, source);
            target = (E) findFirst(clazz, key, keyValue);
            if (target != null && !update) {
                throw new IllegalArgumentException("A " + clazz.getSimpleName()
                        + " with primary key value " + keyValue + " already exists.");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
        }
        copied.put(source, target);
        for (Field field : persistedFields(clazz)) {
            write(field, target, copyValue(read(field, source), update, copied));
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, boolean update, Map<RealmObject, RealmObject> copied) {
        if (value instanceof RealmObject) {
            return copy((RealmObject) value, update, copied);
        }
        if (value instanceof RealmList) {
            RealmList<RealmObject> list = new RealmList<>();
            for (Object element : (RealmList<RealmObject>) value) {
                list.add(element == null ? null : copy((RealmObject) element, update, copied));
            }
            return list;
        }
        return value;
    }

    private synchronized RealmObject findFirst(Class<?> clazz, Field field, Object value) {
        List<RealmObject> table = tables.get(clazz);
        if (table != null) {
            for (RealmObject row : table) {
                Object rowValue = read(field, row);
                if (rowValue == null ? value == null : rowValue.equals(value)) {
                    return row;
                }
            }
        }
        return null;
    }

    // ---- reflection ---------------------------------------------------------------------------

    static Field primaryKey(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(PRIMARY_KEY_FIELD)) {
                return field;
            }
        }
        return null;
    }

    /** The model's own fields, up to RealmObject, leaving out static and transient ones. */
    static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName() + ".");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName()
                    + ": a Realm model needs a no-argument constructor.", e);
        }
    }
}
