package tattoo.zentetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.widget.textview.TextViewBase;

/**
 * Red action button with a white, centred label, e.g. "TRY" / "Unlock" under the image preview.
 * The label uses the checkout button's style (16 with Montserrat-Bold).
 */
public class RedButton extends TextViewBase {
    public static final int FontSize = 16;

    public RedButton(Context context) {
        super(context);
        init();
    }

    public RedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(R.color.red));
        setTextColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public TextInfo getTextAttribute() {
        return new TextInfo(FontSize, "Montserrat-Bold");
    }
}
