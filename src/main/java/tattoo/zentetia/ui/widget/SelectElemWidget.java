/*
 * Custom view built on BaseView that returns layout resource id 0 and does nothing in initialize;
 * both constructors just pass their arguments to BaseView.
 */
package tattoo.zentetia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class SelectElemWidget extends BaseView {
    public SelectElemWidget(Context context) {
        super(context);
    }

    public SelectElemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public void initialize() {

    }

}
