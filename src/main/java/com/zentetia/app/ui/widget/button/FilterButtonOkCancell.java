/*
 * LinearLayout that defines OK_BUTTON and CANCELL_BUTTON role constants; each constructor calls
 * init, which does nothing, so the view behaves as a plain LinearLayout.
 */
package com.zentetia.app.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FilterButtonOkCancell extends LinearLayout {

    public static final int OK_BUTTON = 1;
    public static final int CANCELL_BUTTON = 2;
    private int TYPE_BUTTON;

    public FilterButtonOkCancell(Context context) {
        super(context);
        init();
    }

    public FilterButtonOkCancell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterButtonOkCancell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
    }

}
