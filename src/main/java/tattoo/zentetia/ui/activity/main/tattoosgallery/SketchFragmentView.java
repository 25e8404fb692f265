/*
 * Fragment base that listens to the SketchObservable held by Global and turns each event into a
 * call to one of its abstract hooks. update() ignores null or foreign arguments, reads the integer
 * code of a SketchObservable.ObservableType and dispatches on it, casting the payload where a hook
 * needs one. A subclass must call subscribeObserver() once an activity is attached.
 * onDestroyView() then unregisters through the same Global reference that subscribeObserver()
 * stored.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import tattoo.zentetia.Global;
import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.observer.SketchObservable;
import tattoo.inkhunter.ui.util.ACNV;

public abstract class SketchFragmentView extends Fragment implements Observer {

    /**
     * Set only by subscribeObserver(). It stays null when no activity is attached or the lookup
     * fails, and onDestroyView() then skips unregistering.
     */
    Global global = null;

    /**
     * Runs for every notification from the observable. Codes 112 to 120 each map to one hook, and
     * any other code is only logged.
     */
    @Override
    public void update(Observable o, Object arg) {
        if(arg==null){
            return;
        }
        if(!(arg instanceof SketchObservable.ObservableType)){
            return;
        }

        SketchObservable.ObservableType type = (SketchObservable.ObservableType) arg;

        Log.d("SketchFragmentView", "update, event type: "+ type.getType());

        if(type.getType()==112){
            Object data = type.getO();
            if(data==null){
                return;
            }

            try{
                // Generic types are erased, so this cast only checks that the payload is a List;
                // the element types are not checked here.
                List<SketchCollection> items = (List<SketchCollection>) data;
                listUpdate(items);
            }catch (ClassCastException e){
                e.printStackTrace();
            }

        }else if(type.getType()==113){

            Object data = type.getO();
            if(data==null){
                return;
            }

            try {
                // Any exception, whether from the cast or thrown inside searchResult, is printed
                // and swallowed rather than passed on to the observable.
                RemoteSearch.ResultImageSearch sketches = (RemoteSearch.ResultImageSearch) data  ;
                searchResult(sketches.getValue());
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(type.getType()==114){
            loading(true);
        }else if(type.getType()==115){
            loading(false);
        }else if(type.getType()==116){
            // For codes 116 to 118 a payload of the wrong type is dropped silently, while the list
            // and search codes print a stack trace on failure.
            if(type.getO() instanceof Bitmap){
                searchItemClick((Bitmap) type.getO());
            }
        }else if(type.getType()==117){
            if(type.getO() instanceof String){
                searchAppend((String) type.getO());
            }
        }else if(type.getType()==118){
            if(type.getO() instanceof String){
                searchQuery ((String) type.getO());
            }
        }else if(type.getType()==119){
            searchClose();
        }else if(type.getType()==120){
            searchOpen();
        }

    }

    public abstract void searchAppend(String text);
    public abstract void searchQuery(String text);
    public abstract void searchClose();
    public abstract void searchOpen();
    public abstract void listUpdate(List<SketchCollection> items);
    public abstract void searchResult(List<RemoteSearch.ResultImageSearch.Image> items);
    public abstract void searchItemClick(Bitmap bitmap);
    public abstract void loading(boolean isLoading);

    /**
     * Does nothing while no activity is attached. Any exception during the lookup or the
     * registration is logged to Crashlytics rather than thrown.
     */
    public void subscribeObserver(){
        if (getActivity() != null) {
            try {
                global = ACNV.C2G(getActivity());
                if(global!=null){
                    global.getSketchObservable().addObserver(this);
                }
            }catch (Exception e){
                Crashlytics.log(Log.ERROR, "SketchFragmView", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();

        // Leaves the same observable it joined, so the destroyed view stops receiving events.
        if(global!=null) {
            global.getSketchObservable().deleteObserver(this);
        }
    }
}
