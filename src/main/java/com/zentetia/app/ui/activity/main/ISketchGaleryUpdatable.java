/*
 * Callback that asks an implementer to refresh its view for a newly synced Sketch.
 */
package com.zentetia.app.ui.activity.main;

import com.zentetia.app.model.Sketch;

public interface ISketchGaleryUpdatable {
    void syncNewSketchUpdateView(Sketch sketch);
}
