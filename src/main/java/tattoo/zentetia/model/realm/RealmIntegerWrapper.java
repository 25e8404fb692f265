/*
 * Wraps a single int in a Realm object so that it can be an element of a RealmList, as in the
 * tattoos list of RealmSketchCollection.
 */
package tattoo.zentetia.model.realm;

import io.realm.RealmIntegerWrapperRealmProxyInterface;
import io.realm.RealmObject;

public class RealmIntegerWrapper extends RealmObject implements RealmIntegerWrapperRealmProxyInterface {

    /**
     * A package-private shorthand for the one-argument constructor.
     */
    static RealmIntegerWrapper valueOf(int i) {
        return new RealmIntegerWrapper(i);
    }
    public RealmIntegerWrapper() {
    }
    public RealmIntegerWrapper(int val) {
        this.val = val;
    }

    private int val;

    public int getVal() {
        return realmGet$val();
    }

    @Override
    public int realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(int val) {
        this.val = val;
    }
}
