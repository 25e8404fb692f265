/*
 * Popup whose content is a full-size FrameLayout holding a RateAppFragment; the popup passes
 * itself in so the fragment can dismiss it.
 */
package zentetia.inkhunterreleasecamera.camera.widget.help;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class RateAppPopupWindow extends PopupWindow {
    void init(Context ctx){
        ViewGroup.LayoutParams params =  new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(ctx);
        frameLayout.addView(new RateAppFragment(ctx, this), params);

        setContentView(frameLayout);

        // Focusable so the email and comment fields can take input and the soft keyboard can
        // appear.
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());
    }

    public RateAppPopupWindow(Context ctx) {
        super(ctx);
        init(ctx);
    }
}
