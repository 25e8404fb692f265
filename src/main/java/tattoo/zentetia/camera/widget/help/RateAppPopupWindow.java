/*
 * Popup window whose content is a full-size frame holding a RateAppFragment, which receives this
 * popup so it can dismiss it.
 */
package tattoo.zentetia.camera.widget.help;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class RateAppPopupWindow extends PopupWindow{
    public RateAppPopupWindow(Context context){
        super(context);
        init(context);
    }
    void init(Context context){
        ViewGroup.LayoutParams pama = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout root = new FrameLayout(context);
        RateAppFragment fragmentforPw = new RateAppFragment(context,this);
        root.addView(fragmentforPw,pama);
        setContentView(root);
        // Focusable so that the email and comment fields can receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }
}
