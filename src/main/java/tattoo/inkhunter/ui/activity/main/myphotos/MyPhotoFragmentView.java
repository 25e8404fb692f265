/*
 * Base fragment that listens to Global's photo observer and turns photo-change notifications into
 * a reload of all stored photos, passed to the subclass's listUpdate. Subscribing is left to the
 * subclass; unsubscribing happens in onDestroyView.
 */
package tattoo.inkhunter.ui.activity.main.myphotos;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import tattoo.zentetia.Global;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.zentetia.store.MyPhotoStore;
import tattoo.inkhunter.ui.util.ACNV;

public abstract class MyPhotoFragmentView extends Fragment implements Observer {
    /**
     * The Global found at subscribe time is kept so unsubscribe removes this fragment from the
     * same observer; it stays null if no Global was found.
     */
    Global global = null;

    public void subscribeObserver() {
        global = ACNV.C2G(getActivity());
        if (global != null)
            global.getMyPhotoObserver().addObserver(this);

    }

    public void unsubscribeObserver() {
        if (global != null)
            global.getMyPhotoObserver().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unsubscribeObserver();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null && data instanceof BaseObservable.ObservableType) {
            // type 3 signals a change of the stored photos
            if (((BaseObservable.ObservableType) data).getType() == 3) {
                // Reads the whole store on the notifying thread and replaces the shown list.
                listUpdate(new MyPhotoStore().getAllPhotos(getActivity()));
            }
        }
    }

    public abstract void listUpdate(List<MyPhoto> photos);
}
