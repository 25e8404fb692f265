// Stand-in for Realm Java 1.x (io.realm.RealmResults): the objects a query matched, as a fixed snapshot list.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Unlike Realm's live results, the list does not follow later changes, and stays readable after
 * the Realm is closed. Its elements are the managed objects.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }
}
