/*
 * Persists MyPhoto rows by copying each field of a caller's object into a managed Realm row.
 * getPreviewPath and update find rows by backgoundUri, but delete matches on previewUri. Each
 * method opens a Realm from getRealm and closes it before returning. getAll hands back copies so
 * the results can still be read after that close.
 */
package tattoo.zentetia.dao;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import tattoo.zentetia.model.MyPhoto;

public class MyPhotoDao extends MyPhotoDaoBase {

    public MyPhotoDao(Context ctx) {
        super(ctx);
    }

    @Override
    public void add(final MyPhoto val) {
        Realm realm = getRealm();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                MyPhoto photo = v_realm.createObject(MyPhoto.class);
                photo.setBackgoundUri(val.getBackgoundUri());
                photo.setForegroundUri(val.getForegroundUri());
                photo.setSerializeData(val.getSerializeData());
                photo.setPreviewUri(val.getPreviewUri());
                photo.setFiltername(val.getFiltername());
            }
        });

        realm.close();
    }

    public String getPreviewPath(final String backgroundUlr){
        // A one-element array is used because the anonymous Transaction can only capture
        // effectively final locals; it stays the empty string when no row has this background URI.
        final String[] preview = {""};

        Realm realm = getRealm();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                MyPhoto photo = v_realm.where(MyPhoto.class).equalTo("backgoundUri", backgroundUlr).findFirst() ;
                if (photo != null) {
                    preview[0] = photo.getPreviewUri();
                }
            }
        });

        realm.close();
        return preview[0];
    }

    public void update(final MyPhoto val){
        Realm realm = getRealm();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm v_realm) {
                // Works as an upsert keyed on backgoundUri: a found row is overwritten field by
                // field, otherwise a new row is filled with the same values.
                MyPhoto photo = v_realm.where(MyPhoto.class).equalTo("backgoundUri", val.getBackgoundUri()).findFirst() ;
                if (photo == null) {
                    // already inside a write transaction, so create the row here
                    photo = v_realm.createObject(MyPhoto.class);
                }
                photo.setBackgoundUri(val.getBackgoundUri());
                photo.setForegroundUri(val.getForegroundUri());
                photo.setSerializeData(val.getSerializeData());
                photo.setPreviewUri(val.getPreviewUri());
                photo.setFiltername(val.getFiltername());
            }
        });

        realm.close();
    }

    public boolean delete(String previesUri) {
        Realm realm = getRealm();

        realm.beginTransaction();

        MyPhoto photo = realm.where(MyPhoto.class).equalTo("previewUri", previesUri).findFirst();

        // Commits the transaction even when nothing was found, so the Realm is never closed with a
        // write still open.
        if (photo == null) {
            realm.commitTransaction();
            realm.close();
            return false;
        } else {
            photo.deleteFromRealm();
            realm.commitTransaction();
            realm.close();
            return true;
        }

    }

    public List<MyPhoto> getAll() {
        Realm realm = getRealm();
        RealmResults<MyPhoto> phREsalts = realm.where(MyPhoto.class).findAll();
        List<MyPhoto> lst = new ArrayList<MyPhoto>();
        for (int i = 0; i < phREsalts.size(); i++) {
            try {
                // Each result is cloned because managed objects can no longer be read after
                // realm.close(); a row whose clone throws is logged and left out of the list.
                MyPhoto obj = (MyPhoto) phREsalts.get(i).clone();
                lst.add(obj);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        realm.close();
        return lst;
    }
}
