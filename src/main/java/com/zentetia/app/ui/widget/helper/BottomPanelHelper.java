package com.zentetia.app.ui.widget.helper;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * Size of the editor's bottom panel.
 */
public class BottomPanelHelper {

    /**
     * Height of the panel's content row: the screen width divided by 4.5, the same height the
     * sketch carousel takes, so a view shown in its place keeps the panel's size. Example: a
     * 1080 px wide screen gives 240 px.
     */
    public static int getHeightPanel(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return (int) (size.x / 4.5f);
    }
}
