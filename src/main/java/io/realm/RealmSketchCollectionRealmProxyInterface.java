// The Realm annotation processor's interface for model tattoo.zentetia.model.realm.RealmSketchCollection.
package io.realm;

/**
 * Getter and setter pairs for a sketch collection, which holds plain values, a link to one
 * RealmCollectionBanner object and a list of tattoo numbers.
 */
public interface RealmSketchCollectionRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public tattoo.zentetia.model.realm.RealmCollectionBanner realmGet$banner();
    public void realmSet$banner(tattoo.zentetia.model.realm.RealmCollectionBanner value);
    public String realmGet$enName();
    public void realmSet$enName(String value);
    public String realmGet$externalUrl();
    public void realmSet$externalUrl(String value);
    public String realmGet$externalUrlTitle();
    public void realmSet$externalUrlTitle(String value);
    public int realmGet$likes();
    public void realmSet$likes(int value);
    public boolean realmGet$locked();
    public void realmSet$locked(boolean value);
    /**
     * The list holds ints wrapped in RealmIntegerWrapper objects, each carrying one number in its
     * val field, rather than plain ints.
     */
    public RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> realmGet$tattoos();
    public void realmSet$tattoos(RealmList<tattoo.zentetia.model.realm.RealmIntegerWrapper> value);
}
