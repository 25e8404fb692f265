// The Realm annotation processor's interface for model tattoo.zentetia.model.realm.RealmSketch.
package io.realm;

/**
 * Getter and setter pairs for RealmSketch. Here type is a String, while MySketch stores an int
 * type.
 */
public interface RealmSketchRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$likes();
    public void realmSet$likes(int value);
    public String realmGet$smallUrl();
    public void realmSet$smallUrl(String value);
    public String realmGet$fullUrl();
    public void realmSet$fullUrl(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$externalUrl();
    public void realmSet$externalUrl(String value);
    public String realmGet$externalUrlTitle();
    public void realmSet$externalUrlTitle(String value);
    public int realmGet$similarCount();
    public void realmSet$similarCount(int value);
    /**
     * collectionId and collectionTitle are plain stored values, not a link to a
     * RealmSketchCollection object, so changing a collection does not update them.
     */
    public int realmGet$collectionId();
    public void realmSet$collectionId(int value);
    public String realmGet$collectionTitle();
    public void realmSet$collectionTitle(String value);
}
