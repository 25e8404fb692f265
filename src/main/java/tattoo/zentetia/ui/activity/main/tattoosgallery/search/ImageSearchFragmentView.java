/*
 * Base fragment that listens to the app's SketchObservable and forwards image search results to a
 * subclass's listUpdate. subscribeObserver registers it with the observable held by the Global
 * object obtained from the activity, and onDestroyView removes it again.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.search;

import android.app.Fragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import tattoo.zentetia.Global;
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.observer.SketchObservable;
import tattoo.inkhunter.ui.util.ACNV;

public  abstract class ImageSearchFragmentView extends Fragment implements Observer {

    Global global  = null;

    /**
     * get image url list if update
     */
    @Override
    public void update(Observable observable, Object obj) {
        // Only notifications from a SketchObservable whose payload is an ObservableType wrapping a
        // ResultImageSearch with a non-null image list reach listUpdate; anything else is ignored.
        if(observable instanceof SketchObservable) {
            if (obj instanceof SketchObservable.ObservableType) {

                //ImageSearch
                if(((SketchObservable.ObservableType)obj).getO() instanceof  RemoteSearch.ResultImageSearch)
                {
                    if(((RemoteSearch.ResultImageSearch)((SketchObservable.ObservableType)obj).getO()).getValue()!=null) {
                        listUpdate(((RemoteSearch.ResultImageSearch) ((SketchObservable.ObservableType) obj).getO()).getValue());
                    }
                }

            }
        }
    }

    public void subscribeObserver()
    {
        // Needs the fragment attached to an activity. The Global is kept so onDestroyView can
        // unregister from the same observable, and if it or its observable is null, no
        // subscription happens.
        global = ACNV.C2G(getActivity());
        if(global!=null && global.getSketchObservable()!=null) {
            global.getSketchObservable().addObserver(this);
        }
    }
    public abstract void listUpdate(List<RemoteSearch.ResultImageSearch.Image> images);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(global!=null && global.getSketchObservable()!=null) {
            global.getSketchObservable().deleteObserver(this);
        }

    }


}
