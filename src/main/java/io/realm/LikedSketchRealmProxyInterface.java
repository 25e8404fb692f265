// The Realm annotation processor's interface for model tattoo.zentetia.model.LikedSketch.
package io.realm;

public interface LikedSketchRealmProxyInterface {
    public long realmGet$sketchId();
    public void realmSet$sketchId(long value);
}
