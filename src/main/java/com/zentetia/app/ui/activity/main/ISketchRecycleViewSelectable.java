/*
 * Callback that receives the Sketch picked in a gallery pager.
 */
package com.zentetia.app.ui.activity.main;

import com.zentetia.app.model.Sketch;

public interface ISketchRecycleViewSelectable {
    void sketchSelectedFromGalleryPager(Sketch sketch);
}
