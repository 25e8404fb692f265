package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Like BaseView, but without the initialize() step: every constructor only inflates
 * getLayoutResId() into this view, so the layout root is child 0 once the super constructor
 * returns. getLayoutResId() runs before subclass fields are initialised.
 */
public abstract class BaseViewV2 extends FrameLayout {

    public BaseViewV2(Context context) {
        super(context);
        inflate(getContext(), getLayoutResId(), this);
    }

    public BaseViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), getLayoutResId(), this);
    }

    public BaseViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), getLayoutResId(), this);
    }

    public abstract int getLayoutResId();
}
