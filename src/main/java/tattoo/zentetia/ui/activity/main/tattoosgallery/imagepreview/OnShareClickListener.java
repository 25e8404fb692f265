/*
 * Callback that receives the Sketch whose share action was clicked.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview;

import tattoo.zentetia.model.Sketch;

public interface OnShareClickListener {
    void onShareClicked(Sketch sketch);
}
