/*
 * Records that a collection, identified by its int id, was unblocked at a given long timestamp, as
 * a Realm-persisted object that can also be serialized or cloned. Its public getters and setters
 * go through the realmGet$/realmSet$ methods of the proxy interface, which on this class read and
 * write the fields directly.
 */
package tattoo.zentetia.model;

import io.realm.RealmObject;
import io.realm.UnblockedCollectionRealmProxyInterface;

import java.io.Serializable;

public class UnblockedCollection extends RealmObject implements Serializable, Cloneable,
        UnblockedCollectionRealmProxyInterface {
    private int collection_id;
    private long timestamp;

    /**
     * Realm needs a public no-argument constructor to create instances of its model classes.
     */
    public UnblockedCollection() {
    }

    public UnblockedCollection(int collection_id, long timestamp) {
        this.collection_id = collection_id;
        this.timestamp = timestamp;
    }

    /**
     * Builds a new standalone instance from the current getter values instead of calling
     * super.clone. The copy carries the same id and timestamp but shares no state with this
     * object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new UnblockedCollection(getCollection_id(),getTimestamp());
    }

    public long  getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public int getCollection_id() {
        return realmGet$collection_id();
    }

    public void setCollection_id(int collection_id) {
        realmSet$collection_id(collection_id);
    }

    @Override
    public int realmGet$collection_id() {
        return collection_id;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$collection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
