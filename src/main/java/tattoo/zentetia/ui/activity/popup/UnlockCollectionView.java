/*
 * Builds a translucent black, vertically centred column in code: the translated message, then the
 * accept button, then the decline button, stacked in the order they are added.
 */
package tattoo.zentetia.ui.activity.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ink.alfacer.translate.Translater;
import tattoo.zentetia.R;

/**
 * The content of the unlock popup: what unlocking costs, an accept and a decline button.
 */
public class UnlockCollectionView extends LinearLayout {

    public UnlockCollectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Alpha 0xCC is 204 of 255, about 80% opaque, so what lies behind stays dimly visible.
        setBackgroundColor(Color.argb(0xCC, 0, 0, 0));

        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        message.setText(Translater.translate(context, "Watch a short ad to unlock this collection"));
        addView(message);

        Button accept = new Button(context);
        // The fixed ids let the holder of this view find the buttons with findViewById; no click
        // listener is set here.
        accept.setId(R.id.accept);
        accept.setText(Translater.translate(context, "Unlock"));
        addView(accept);

        Button decline = new Button(context);
        decline.setId(R.id.decline);
        decline.setText(Translater.translate(context, "Not now"));
        addView(decline);
    }
}
