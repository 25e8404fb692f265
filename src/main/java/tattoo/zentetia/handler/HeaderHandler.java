package tattoo.zentetia.handler;

import android.view.View;

import tattoo.zentetia.Global;
import tattoo.zentetia.adds.AdPopup;
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.observer.AdObservable;

/**
 * Clicks on a collection's header: the lock and the follow link.
 */
public class HeaderHandler {

    /**
     * Asks the user, then asks the screen in front (AppCompatRewardedIntersection) to show the ad
     * that unlocks the collection.
     */
    public void onUnlockClick(View view, SketchCollection collection) {
        requestAd(view, new AdObservable.ObservableObject(collection));
    }

    /**
     * As above for the collection of a sketch; once unlocked, the camera opens with the sketch.
     */
    public void onUnlockClick(View view, Sketch sketch) {
        requestAd(view, new AdObservable.ObservableObject(sketch));
    }

    public void followClick(View view, SketchCollection collection) {
        OpenOtherAppIntentHelpre.OpenLink(collection.getExternal_url(), view.getContext());
    }

    private void requestAd(final View view, final AdObservable.ObservableObject object) {
        new AdPopup().showAd(view, new Runnable() {
            @Override
            public void run() {
                Global global = (Global) view.getContext().getApplicationContext();
                AdObservable observable = global.getAddsObservable();
                if (observable != null) {
                    observable.notifyObservers(new AdObservable.ObservableType(AdObservable.ObservableType.Companion.getSHOW_ADD(), object));
                }
            }
        });
    }
}
