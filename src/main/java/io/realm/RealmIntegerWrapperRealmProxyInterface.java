// The Realm annotation processor's interface for model tattoo.zentetia.model.realm.RealmIntegerWrapper.
package io.realm;

public interface RealmIntegerWrapperRealmProxyInterface {
    public int realmGet$val();
    public void realmSet$val(int value);
}
