// The Realm annotation processor's interface for model tattoo.zentetia.model.UriableModel.
package io.realm;

public interface UriableModelRealmProxyInterface {
    public String realmGet$uriimage();
    public void realmSet$uriimage(String value);
}
