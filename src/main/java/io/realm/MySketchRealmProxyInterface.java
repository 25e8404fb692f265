// The Realm annotation processor's interface for model tattoo.zentetia.model.MySketch.
package io.realm;

/**
 * Getter and setter pairs for MySketch. type is an int here, and realmGet$sketch returns a linked
 * RealmSketch object, not copies of its values.
 */
public interface MySketchRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public tattoo.zentetia.model.realm.RealmSketch realmGet$sketch();
    public void realmSet$sketch(tattoo.zentetia.model.realm.RealmSketch value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public String realmGet$uriImage();
    public void realmSet$uriImage(String value);
}
