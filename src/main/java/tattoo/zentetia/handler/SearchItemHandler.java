/*
 * Handles a tap on an image search result. Results from the app's own database go to
 * SketchItemHandler with their sketch. Other results are fetched as bitmaps by PicassoHelper into
 * one Target, which is created once and reused. The Target's callbacks read currentView and
 * currentItem, so itemClick sets them and clears offlineRetried before each load. A loaded bitmap
 * is passed to the sketch observable.
 */
package tattoo.zentetia.handler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import tattoo.zentetia.api.bing.RemoteSearch;
import tattoo.zentetia.camera.util.PicassoHelper;
import tattoo.zentetia.observer.SketchObservable;
import tattoo.inkhunter.ui.util.ACNV;
import tattoo.inkhunter.ui.widget.UriImageView;

public class SearchItemHandler {

    /**
     * Created on the first non-database click and kept for later clicks, so every load reports
     * back through the same callbacks.
     */
    Target target = null;
    View currentView = null;
    RemoteSearch.ResultImageSearch.Image currentItem = null;
    boolean offlineRetried = false;

    public void itemClick(final View view, final RemoteSearch.ResultImageSearch.Image item) {
        try {
            if (item.getType() == RemoteSearch.ResultImageSearch.SEARCH_RESULT_TYPE.ZENTETIA_DATABASE) {
                SketchItemHandler sketchItemHandler = new SketchItemHandler();
                if (item.getSketch() != null) {
                    sketchItemHandler.onClick(view,item.getSketch());
                }
            } else {
                // A UriImageView that has not finished loading its image is ignored, so nothing is
                // fetched for it.
                if (view instanceof UriImageView) {
                    if (!((UriImageView) view).isLoaded()) {
                        return;
                    }
                }


                if(this.target == null) {
                    this.target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            ACNV.C2G(currentView.getContext()).getSketchObservable().notifyObservers
                                    (new SketchObservable.ObservableType(116,bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            // On failure, retries once through loadIntoTargetOffline with the same
                            // Target, so a success there still reaches onBitmapLoaded.
                            if (offlineRetried) {
                                return;
                            }
                            offlineRetried = true;
                            new PicassoHelper().loadIntoTargetOffline(currentView.getContext(),currentItem.getUri(),target);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
                }

                // Set before the load starts because the Target reads these fields when the load
                // completes; a later click replaces them even for a load still running.
                this.currentView = view;
                this.currentItem = item;
                this.offlineRetried = false;
                new PicassoHelper().loadIntoTarget(view.getContext(), item.getUri(),this.target);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
