/*
 * Assigns the accept and decline button fields of an AcceptDecline from its child views and clears
 * them on unbind. Both ids are required, so binding fails immediately if the widget layout lacks
 * either button.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.zentetia.R;

public class AcceptDecline_ViewBinding implements Unbinder {
  private AcceptDecline target;

  @UiThread
  public AcceptDecline_ViewBinding(AcceptDecline target) {
    // The widget is both target and search root, so lookups cover only its own subtree.
    this(target, target);
  }

  @UiThread
  public AcceptDecline_ViewBinding(AcceptDecline target, View source) {
    this.target = target;

    target.decline = Utils.findRequiredView(source, R.id.btn_cancel, "field 'decline'");
    target.accept = Utils.findRequiredView(source, R.id.btn_done, "field 'accept'");
  }

  @Override
  public void unbind() {
    AcceptDecline target = this.target;
    // A second unbind on the same instance throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decline = null;
    target.accept = null;
  }
}
