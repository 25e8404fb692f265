/*
 * A popup whose content is a FrameLayout holding a RateAppFragment sized to match its parent; the
 * popup passes itself to the fragment so the fragment can dismiss it.
 */
package zentetia.camera.camera.widget.help;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class RateAppPopupWindow extends PopupWindow {



    public RateAppPopupWindow(Context context) {
        super(context);
        init(context);
    }



    void init(Context ctx){
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = new FrameLayout(ctx);
        frameLayout.addView(new RateAppFragment(ctx,this), layoutParams);
        setContentView(frameLayout);
        // Focusable so the popup can take keyboard input for the fragment's email and comment
        // fields.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

}
