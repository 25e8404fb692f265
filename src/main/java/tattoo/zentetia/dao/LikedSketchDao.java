/*
 * Stores, removes and checks LikedSketch rows keyed by sketchId. Each method opens its own Realm
 * from getRealm and closes it before returning. add writes a new row on every call, while delete
 * and contains act only on the first row with a matching sketchId.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.model.LikedSketch;

public class LikedSketchDao extends LikedSketchDaoBase {

    public LikedSketchDao(Context ctx) {
        super(ctx);
    }

    @Override
    public void add(final LikedSketch val) {
        final Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                LikedSketch object = v_realm.createObject(LikedSketch.class);
                object.setSketchId(val.getSketchId());
            }
        });

        // Closing here is safe because executeTransaction commits before it returns.
        realm.close();
    }

    /**
     * Removes at most one row; if no row matches, the store is left unchanged.
     */
    public void delete(final LikedSketch val){
        final Realm realm = getRealm();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                LikedSketch object = v_realm.where(LikedSketch.class).equalTo("sketchId", val.getSketchId()).findFirst();
                if (object != null){
                    object.deleteFromRealm();
                }
            }
        });

        realm.close();
    }

    public boolean contains(LikedSketch sketch){
        Realm realm = getRealm();
        LikedSketch object = realm.where(LikedSketch.class).equalTo("sketchId", sketch.getSketchId()).findFirst();
        realm.close();

        // Only the null check is used after close, so no field of the managed object is read once
        // the Realm is shut.
        return (object != null);
    }

    @Override
    public List<LikedSketch> getAll() {
        return new ArrayList<>();
    }
}
