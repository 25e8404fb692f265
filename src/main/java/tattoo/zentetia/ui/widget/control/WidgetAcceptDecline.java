/*
 * Accept/decline control whose content is the widget_accept_decline layout handed to BaseView. It
 * adds no behavior of its own, so initialize stays empty.
 */
package tattoo.zentetia.ui.widget.control;

import android.content.Context;
import android.util.AttributeSet;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.BaseView;

public class WidgetAcceptDecline extends BaseView {

    public WidgetAcceptDecline(Context context) {
        super(context);
    }

    /**
     * The attribute constructor lets the view be declared in XML layouts.
     */
    public WidgetAcceptDecline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.widget_accept_decline;
    }

    @Override
    public void initialize() {

    }


}
