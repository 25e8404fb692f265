package tattoo.zentetia.dao;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.model.UnblockedCollection;

/**
 * The collections the user has unlocked, kept in Realm. Each method opens and closes its own Realm.
 */
public class SketchCollectionBlockedDao extends SkethCollectionBlockedDaoBase {

    public SketchCollectionBlockedDao(Context ctx) {
        super(ctx);
    }

    @Override
    public void add(final UnblockedCollection val) {
        final Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                UnblockedCollection object = v_realm.createObject(UnblockedCollection.class);
                object.setCollection_id(val.getCollection_id());
                object.setTimestamp(val.getTimestamp());
            }
        });
        realm.close();
    }

    /**
     * Unmanaged copies of every unlocked collection.
     */
    @Override
    public List<UnblockedCollection> getAll() {
        Realm realm = getRealm();
        RealmResults<UnblockedCollection> results = realm.where(UnblockedCollection.class).findAll();
        List<UnblockedCollection> all = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            UnblockedCollection item = results.get(i);
            all.add(new UnblockedCollection(item.getCollection_id(), item.getTimestamp()));
        }
        realm.close();
        return all;
    }

    /**
     * Stores the collection id as unlocked, once.
     */
    public void unlock(int collectionId) {
        Realm realm = getRealm();
        boolean known = realm.where(UnblockedCollection.class).equalTo("collection_id", collectionId).findFirst() != null;
        realm.close();
        if (!known) {
            add(new UnblockedCollection(collectionId, System.currentTimeMillis()));
        }
    }

    public void unlockCollection(Collection<SketchCollection> collections) {
        for (SketchCollection collection : collections) {
            unlock(collection.getId());
        }
    }
}
