// Stand-in for Realm Java 1.x (io.realm.RealmList): a to-many link of a model, here a plain list.
package io.realm;

import java.util.ArrayList;

/**
 * Storing a model copies its RealmList into a new RealmList of managed copies.
 */
public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
    }
}
