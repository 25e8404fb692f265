/*
 * Callback pair that takes a percentage value, one variant also showing a skin mask.
 */
package com.zentetia.app.ui.activity.main;

public interface ISkinMaskShowable {
    void showSkinMaskAndRedraw(double val_percent);
    void redraw(double val_percent);
}
