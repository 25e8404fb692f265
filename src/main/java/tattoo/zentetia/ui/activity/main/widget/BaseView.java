package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base for views built from one layout. Every constructor inflates getLayoutResId() into this
 * view and then calls initialize(), so subclasses can look their child views up as soon as the
 * super constructor returns. Both run before subclass fields are initialised, so neither may rely
 * on them.
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
        inflateLayout();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Layout inflated into this view; 0 means the view has no layout of its own.
     */
    public abstract int getLayoutResId();

    /**
     * Called once the layout is in place.
     */
    public abstract void initialize();

    private void inflateLayout() {
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            inflate(getContext(), layoutResId, this);
        }
        initialize();
    }
}
