package tattoo.inkhunter.ui.widget;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import java.util.Observable;
import java.util.Observer;

import tattoo.zentetia.Global;

/**
 * Uri image effect
 */
public class UriImageEffect implements View.OnTouchListener, Observer {

    private static final String TAG = "UriImageEff";

    private Global global;
    private View.OnClickListener onClickListener;
    private UriImageView uriImageView;

    /**
     * Registers itself as an observer of the toolbar state;
     * call destroy() when the effect is no longer needed.
     *
     * @param onClickListener listener
     * @param global          application
     * @param uriImageView    image view
     */
    public UriImageEffect(View.OnClickListener onClickListener, Global global, UriImageView uriImageView) {
        this.onClickListener = onClickListener;
        this.global = global;

        this.uriImageView = uriImageView;
        // The observable keeps a reference to this effect, and through it the view, until
        // destroy().
        global.getToolbarStateObservable().addObserver(this);
    }

    /**
     * Unregisters from the toolbar state
     */
    public void destroy() {
        global.getToolbarStateObservable().deleteObserver(this);
    }

    /**
     * Set state of buttons
     *
     * @param view       view
     * @param visibility visibility
     */
    private void SET_STATE(View view, int visibility) {

        // The parent must be a ViewGroup; siblings tagged "overlay" take the given visibility.
        ViewGroup v = (ViewGroup) view.getParent();

        for (int i = 0; i < v.getChildCount(); ++i) {
            View decorationOverlays = v.getChildAt(i);

            if (decorationOverlays.getTag() != null) {

                if (decorationOverlays.getTag().toString().equals("overlay")) {
                    decorationOverlays.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Toggles the delete mark and the selection
     *
     * @param view view
     */
    private void SET_DELETE_STATE(View view) {

        // Keeps the selection in step with the "delete" sibling: showing it adds the uri, and
        // hiding it removes the uri.
        ViewGroup v = (ViewGroup) view.getParent();

        // Failures, such as a missing parent, are logged to Crashlytics instead of thrown.
        try {
            for (int i = 0; i < v.getChildCount(); ++i) {
                if (v.getChildAt(i).getTag() != null) {
                    if (v.getChildAt(i).getTag().toString().equals("delete")) {
                        View deleteView = v.getChildAt(i);

                        if (deleteView.getVisibility() == View.GONE) {
                            deleteView.setVisibility(View.VISIBLE);

                            global.getToolbarStateObservable().addSelected(uriImageView.getUri());
                        } else {
                            deleteView.setVisibility(View.GONE);
                            global.getToolbarStateObservable().deleteSelected(uriImageView.getUri());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Sets a new state
     *
     * @param newState new state
     */
    public void setState(int newState) {
        try {
            ViewGroup v = (ViewGroup) uriImageView.getParent();

            // Any nonzero state hides every "delete" mark; state 0 leaves them as they are.
            if (newState != 0) {
                for (int i = 0; i < v.getChildCount(); ++i) {

                    if (v.getChildAt(i).getTag() != null) {
                        if (v.getChildAt(i).getTag().toString().equals("delete")) {
                            v.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Tests if box is in selectable mode
     *
     * @return result
     */
    public boolean isSelectableMode() {
        // State 0 is the selectable mode.
        return global.getToolbarStateObservable().getState() == 0;
    }

    /**
     * Callback on touch event
     *
     * @param view  view
     * @param event event
     * @return result
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //pressed button

                if (!isSelectableMode()) {
                    // Outside selectable mode, a press shows the overlays.
                    SET_STATE(view, View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                // In selectable mode, a tap toggles the delete mark instead of clicking.
                if (isSelectableMode()) {
                    SET_DELETE_STATE(view);
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            // No break above: UP falls through to hide the overlays.
            case MotionEvent.ACTION_CANCEL:
                //hide overlay

                if (!isSelectableMode()) {
                    SET_STATE(view, View.GONE);
                }
                break;
        }
        // Consumes every event, so the view's own click handling never runs.
        return true;
    }

    /**
     * Updates the state
     *
     * @param observable observable
     * @param data       data
     */
    @Override
    public void update(Observable observable, Object data) {
        // state changes
        setState(global.getToolbarStateObservable().getState());
    }
}
