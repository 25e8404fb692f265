/*
 * Connects BottomPanel's view fields to the views with ids cameraButton, likeButton and
 * related_designs_text, and clears them again on unbind. The constructor fills the fields at once,
 * and unbind() may be called only once.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.widget.RedButton;

public class BottomPanel_ViewBinding implements Unbinder {
  private BottomPanel target;

  @UiThread
  public BottomPanel_ViewBinding(BottomPanel target) {
    this(target, target);
  }

  @UiThread
  public BottomPanel_ViewBinding(BottomPanel target, View source) {
    this.target = target;

    target.showCameraButton = Utils.findRequiredViewAsType(source, R.id.cameraButton, "field 'showCameraButton'", RedButton.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", LikeButton.class);
    target.relatedDesignsText = Utils.findRequiredViewAsType(source, R.id.related_designs_text, "field 'relatedDesignsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPanel target = this.target;
    // A second unbind() throws here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showCameraButton = null;
    target.likeButton = null;
    target.relatedDesignsText = null;
  }
}
