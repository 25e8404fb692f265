/*
 * Callback receiving the gallery view once it is built; EditTattoo makes that view the sliding
 * panel's drag handle.
 */
package com.zentetia.app.ui.activity.main;

import android.view.View;

public interface ISketchGaleryInitialized {
    void initialized(View galeryView);
}
