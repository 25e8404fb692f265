// The Realm annotation processor's interface for model tattoo.zentetia.model.UnblockedCollection.
package io.realm;

public interface UnblockedCollectionRealmProxyInterface {
    public int realmGet$collection_id();
    public void realmSet$collection_id(int value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
