/*
 * Reads and writes MySketch rows, which either hold only an image URI and type or link a
 * RealmSketch mapped from a Sketch. add(Sketch) also stores the sketch's collection and its
 * tattoos in the same transaction. getSketchById reverses this: it maps the link back together
 * with the collection found by collectionId, or it builds a Sketch from the image URI when no
 * RealmSketch is linked.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tattoo.zentetia.R;
import tattoo.zentetia.mappers.SketchCollectionMapper;
import tattoo.zentetia.mappers.SketchMapper;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.realm.RealmSketch;
import tattoo.zentetia.model.realm.RealmSketchCollection;

public class MySketchDao   extends MySketchDaoBase {

    public MySketchDao(Context ctx) {
        super(ctx);
    }

    @Override
    public void add(final MySketch val) {
        final Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                // Gives each new row a random int id and the current time in milliseconds,
                // ignoring any id or timestamp already on val.
                MySketch  object = new MySketch(new Random().nextInt(), val.getType(), System.currentTimeMillis(), val.getUriImage(), val.getSketch());
                v_realm.copyToRealm(object);
            }
        });
        realm.close();
    }

    public void add(final Sketch sketch){
        final Realm realm = getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                RealmSketch realmSketch = SketchMapper.toRealmSketch(sketch);
                MySketch M_sketch = new MySketch(realmSketch);
                // copyToRealmOrUpdate upserts by primary key, here and for the tattoos and the
                // collection below.
                v_realm.copyToRealmOrUpdate(M_sketch);
                // getSketchCollection() must not be null here because it is dereferenced; its
                // tattoos are stored only when that list is present.
                RealmSketchCollection coll =  SketchCollectionMapper.toRealmSketchCollection(sketch.getSketchCollection());
                if (sketch.getSketchCollection().getTattoos() != null) {
                    v_realm.copyToRealmOrUpdate(SketchMapper.toRealmSketches(sketch.getSketchCollection().getTattoos()));
                }
                v_realm.copyToRealmOrUpdate(coll);
            }
        });
        realm.close();
    }

    public  Sketch  getSketchById(int id){
        Realm realm = getRealm();
        // If no MySketch has this id, findFirst returns null and this method returns null.
        MySketch mySketch = realm.where(MySketch.class).equalTo("id" , id).findFirst();
        Sketch sketchView = null;
        if (mySketch == null) {
            realm.close();
            return null;
        }
        if (mySketch.getSketch() != null) {
            int inx = mySketch.getSketch().getCollectionId();
            // The collection may be null if it was never stored; SketchMapper.toSketch receives it
            // exactly as found.
            RealmSketchCollection col = realm.where(RealmSketchCollection.class).equalTo("id", inx).findFirst();
            sketchView = SketchMapper.toSketch(mySketch.getSketch() ,col);
        } else {
            // A sketch saved from an image alone passes uriImage for both URI arguments and takes
            // its collection title from the my_tattoos string resource.
            sketchView = new Sketch(mySketch.getUriImage() , mySketch.getUriImage() ,getSketchType(mySketch.getType()),"","");
            sketchView.setCollectionTitle(getCtx().getString(R.string.my_tattoos));
        }
        realm.close();


        return sketchView;
    }

    public boolean delete(String uri_image){
        Realm realm = getRealm();


        realm.beginTransaction();

        MySketch  sketch = realm.where(MySketch.class).equalTo("uriImage" ,uri_image).findFirst();

        // The transaction is committed on both paths before close, so no write is left open when
        // nothing matches.
        if (sketch == null) {

            realm.commitTransaction();
            realm.close();
            return false;
        } else {

            sketch.deleteFromRealm();
            realm.commitTransaction();
            realm.close();

            return true;
        }

    }

    public void delete(final int id){
        Realm realm = getRealm();


        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                MySketch sketch = realm.where(MySketch.class).equalTo("id" , id).findFirst();

                if (sketch!=null) {

                    sketch.deleteFromRealm();

                }
            }
        });

        realm.close();
    }

    /**
     * Returns clones for the same reason as MyPhotoDao.getAll: managed results cannot be read
     * after close.
     */
    public List<MySketch> getAll() {
        Realm realm = getRealm();
        RealmResults<MySketch> sketchREsalts = realm.where(MySketch.class).findAll();
        List<MySketch> lst = new ArrayList<MySketch>();
        for (int i = 0; i < sketchREsalts.size(); i++) {
            try {
                MySketch obj = (MySketch) sketchREsalts.get(i).clone();
                lst.add(obj);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        realm.close();
        return lst;
    }
    public void update(MySketch sketch) {
        Realm realm = getRealm();

        realm.beginTransaction();

        MySketch  object = realm.where(MySketch.class).equalTo("uriImage" ,sketch.getUriImage()).findFirst();
        realm.commitTransaction();
        realm.close();
    }
    /**
     * Turns the stored int type into a type string: 0 gives MY_S_I, 1 gives MY_S_F_T, and any
     * other value keeps full_sketch.
     */
    private String getSketchType(int type_int){
        String result = "full_sketch";
        switch (type_int){

            case 0: result = "MY_S_I";
                break;
            case 1:result = "MY_S_F_T";
            break;
        }
        return result;
    }
}
