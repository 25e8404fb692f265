/*
 * Abstract FrameLayout base that, from every constructor, inflates the layout named by the
 * subclass's getLayoutResId and keeps it as its single child, returned by getBindingLayout.
 */
package tattoo.zentetia.ui.activity.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract  class BaseViewBinding extends FrameLayout {
    public BaseViewBinding(Context context) {
        super(context);
        InitializeFrameLayout();
    }

    public BaseViewBinding(Context context, AttributeSet attrs) {
        super(context, attrs);
        InitializeFrameLayout();
    }

    public BaseViewBinding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        InitializeFrameLayout();
    }

    abstract public int getLayoutResId();

    protected View getBindingLayout() {
        return getChildAt(0);
    }

    /**
     * Runs inside the subclass's super call, so getLayoutResId executes before subclass fields are
     * set and must not rely on them; skipped in the editor preview, leaving no child.
     */
    protected void InitializeFrameLayout() {
        if (isInEditMode()) {
            return;
        }
        View bindingLayout = inflate(getContext(), getLayoutResId(), null);
        removeAllViews();
        addView(bindingLayout);
        // Leaves an existing tag alone and replaces only a null one with an empty string.
        if (super.getTag() == null) super.setTag("");
    }

}
