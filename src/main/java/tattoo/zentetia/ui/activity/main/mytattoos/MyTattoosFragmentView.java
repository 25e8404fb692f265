/*
 * Base fragment that listens on the shared sketch observable and forwards published lists of the
 * user's sketches to listUpdate. Nothing arrives until subscribeObserver is called, as
 * MyTattoosFragment does from onCreateView, and onDestroyView unregisters the listener.
 */
package tattoo.zentetia.ui.activity.main.mytattoos;

import android.support.v4.app.Fragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import tattoo.zentetia.Global;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.observer.BaseObservable;
import tattoo.inkhunter.ui.util.ACNV;

public abstract class MyTattoosFragmentView extends Fragment implements Observer {

    Global global = null;

    abstract public void listUpdate(List<MySketch> data);

    @Override
    public void update(Observable o, Object arg) {

        // Only an ObservableType of type 111 with a non-null payload reaches listUpdate; every
        // other notification is ignored.
        if (arg != null && arg instanceof BaseObservable.ObservableType) {
            BaseObservable.ObservableType observableType = (BaseObservable.ObservableType) arg;
            int obsType = observableType.getType();
            // 111: my sketches list changed
            if (obsType == 111) {
                Object data = observableType.getO();
                if (data == null) return;

                try {
                    // Because of type erasure this catches only a payload that isn't a List at
                    // all; element types are never checked here.
                    List<MySketch> sketches = (List<MySketch>) data;
                    listUpdate(sketches);
                } catch (ClassCastException cce) {
                    cce.printStackTrace();
                }
            }
        }


    }

    public void subscribeObserver() {
        // If ACNV.C2G returns null, global stays null and onDestroyView skips deregistration.
        global = ACNV.C2G(getActivity());
        if (global != null) {
            global.getSketchObservable().addObserver(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (global != null) {
            global.getSketchObservable().deleteObserver(this);
        }
    }


}
