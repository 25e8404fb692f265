/*
 * Realm-stored record of a liked sketch, identified only by its sketch id; equality and hash code
 * depend on nothing else.
 */
package tattoo.zentetia.model;

import io.realm.LikedSketchRealmProxyInterface;
import io.realm.RealmObject;

public class LikedSketch extends RealmObject implements LikedSketchRealmProxyInterface {

    long sketchId = 0L;

    public LikedSketch() {
    }

    public LikedSketch(long id) {
        sketchId = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikedSketch)) return false;

        LikedSketch that = (LikedSketch) o;

        return realmGet$sketchId() == that.realmGet$sketchId();

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, the same result as
        // Long.hashCode; for id 5 the high half is 0, giving 5.
        return (int) (realmGet$sketchId() ^ (realmGet$sketchId() >>> 32));
    }

    public long getSketchId() {
        return realmGet$sketchId();
    }

    public void setSketchId(long sketchId) {
        realmSet$sketchId(sketchId);
    }

    @Override
    public long realmGet$sketchId() {
        return sketchId;
    }

    @Override
    public void realmSet$sketchId(long value) {
        sketchId = value;
    }
}
