// Stand-in for Realm Java 1.x (io.realm.Realm): an in-memory object store per configuration, no native code.
package io.realm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * One open handle on the store of a configuration. The data lives in that store, so it outlives
 * the handle: every DAO call opens a Realm and closes it again.
 *
 * Writes (createObject, copyToRealm*, deleteFromRealm) must run inside a transaction. A failed
 * executeTransaction ends the transaction but, unlike Realm, does not roll back what the
 * transaction had already changed.
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.forConfiguration(configuration));
    }

    public void beginTransaction() {
        checkOpen();
        store.beginWrite();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("There is no open transaction to commit.");
        }
        endTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                endTransaction();
            }
            throw e;
        }
    }

    /** Closing with an open transaction ends it (its changes stay). Closing twice does nothing. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            endTransaction();
        }
        closed = true;
    }

    /** Creates a managed object with the model's default field values. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWritable();
        return store.createObject(clazz);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of object (and of the objects it links to) and returns the managed copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkWritable();
        checkNotNull(object);
        return store.copy(object, false, new IdentityHashMap<RealmObject, RealmObject>());
    }

    /** Like copyToRealm, but an object whose primary key is already stored overwrites that object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWritable();
        checkNotNull(object);
        checkHasPrimaryKey(object.getClass());
        return store.copy(object, true, new IdentityHashMap<RealmObject, RealmObject>());
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWritable();
        Map<RealmObject, RealmObject> copied = new IdentityHashMap<>();
        List<E> result = new ArrayList<>();
        for (E object : objects) {
            checkNotNull(object);
            checkHasPrimaryKey(object.getClass());
            result.add(store.copy(object, true, copied));
        }
        return result;
    }

    RealmStore getStore() {
        return store;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkWritable() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Realm data can only be changed inside a write transaction.");
        }
    }

    private void endTransaction() {
        inTransaction = false;
        store.endWrite();
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.primaryKey(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no primary key cannot be updated: " + clazz.getName());
        }
    }
}
