/*
 * Assigns the product screen's ButterKnife fields from its view tree and clears them again on
 * unbind. The one-argument constructor searches the activity's whole decor view, and each lookup
 * is required, so a missing id fails at bind time rather than later as a null field.
 */
package tattoo.zentetia.ui.activity.helpfull;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.TopToolbar;

public class ShopifyProductActivity_ViewBinding implements Unbinder {
  private ShopifyProductActivity target;

  @UiThread
  public ShopifyProductActivity_ViewBinding(ShopifyProductActivity target) {
    // Uses the window's decor view as the search root, which exists only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopifyProductActivity_ViewBinding(ShopifyProductActivity target, View source) {
    this.target = target;

    target.checkout_button = Utils.findRequiredView(source, R.id.checkout_button, "field 'checkout_button'");
    // The toolbar id is taken from the com.zentetia.app R class, not this package's R; the layout
    // must contain a view with that id, of type TopToolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.zentetia.app.R.id.toolbar, "field 'mToolbar'", TopToolbar.class);
  }

  @Override
  public void unbind() {
    ShopifyProductActivity target = this.target;
    // An instance can be unbound once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkout_button = null;
    target.mToolbar = null;
  }
}
