/*
 * Callback for a "show more" action, given an icon bitmap and the sketch's info.
 */
package tattoo.inkhunter.camera;

import android.graphics.Bitmap;

import tattoo.zentetia.sharing.SketchInfo;

public interface OnShareClickListener {
    void onShowMoreClick(Bitmap icon, SketchInfo sketchInfo);
}
