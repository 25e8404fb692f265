/*
 * Callback for a carousel that reports the chosen Sketch and the page it scrolled to.
 */
package com.zentetia.app.ui.activity.main;

import com.zentetia.app.model.Sketch;

public interface ICarousellItemListener {
    void sketchSelected(Sketch sketch);
    void pageScrolled(int page);
}
