// Stand-in for Realm Java 1.x (io.realm.RealmObject): base class of the models; a managed instance knows its store.
package io.realm;

/**
 * A model instance is managed once a Realm has created or stored it; it then lives in that
 * Realm's store until deleteFromRealm removes it.
 */
public abstract class RealmObject {

    /** The store that manages this object, or null while it is unmanaged. Never serialized. */
    transient RealmStore realmStore;

    /** Removes this managed object from its store. Must run inside a write transaction. */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.checkInWrite();
        if (!realmStore.remove(this)) {
            throw new IllegalStateException("Object is no longer valid: it was already deleted.");
        }
    }

    /** An unmanaged object is always valid; a managed one while it is still in its store. */
    public static <E extends RealmObject> boolean isValid(E object) {
        if (object == null) {
            return false;
        }
        return object.realmStore == null || object.realmStore.contains(object);
    }
}
