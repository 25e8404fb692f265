// The Realm annotation processor's interface for model tattoo.zentetia.model.realm.RealmCollectionBanner.
package io.realm;

/**
 * Getter and setter pairs for the banner's four String fields. A RealmSketchCollection reaches its
 * banner through the link behind realmGet$banner.
 */
public interface RealmCollectionBannerRealmProxyInterface {
    public String realmGet$headerText();
    public void realmSet$headerText(String value);
    public String realmGet$src();
    public void realmSet$src(String value);
    public String realmGet$externalUrl();
    public void realmSet$externalUrl(String value);
    public String realmGet$externalUrlTitle();
    public void realmSet$externalUrlTitle(String value);
}
