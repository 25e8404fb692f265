/*
 * Slide-panel scroll helper that always reports a scroll position of zero, whatever view or
 * direction is passed.
 */
package com.zentetia.app.ui.widget.helper;

import android.view.View;

import com.sothree.slidinguppanel.ScrollableViewHelper;

public class NestedScrollableViewHelper extends ScrollableViewHelper {
    @Override
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        return 0;
    }
}
