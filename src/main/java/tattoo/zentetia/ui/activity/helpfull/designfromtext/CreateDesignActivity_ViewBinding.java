/*
 * Assigns the five annotated view fields of the text design screen from its view tree and clears
 * them on unbind. Each lookup is required and type-checked, so a missing id or a view of the wrong
 * class fails at bind time.
 */
package tattoo.zentetia.ui.activity.helpfull.designfromtext;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tattoo.zentetia.R;

public class CreateDesignActivity_ViewBinding implements Unbinder {
  private CreateDesignActivity target;

  @UiThread
  public CreateDesignActivity_ViewBinding(CreateDesignActivity target) {
    // Searches the activity's decor view, which covers the content set by data binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDesignActivity_ViewBinding(CreateDesignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, for example
    // if accept_decline is not an AcceptDecline.
    target.carousel = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carousel'", Carousel.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'textArea'", RelativeLayout.class);
    target.acceptDecline = Utils.findRequiredViewAsType(source, R.id.accept_decline, "field 'acceptDecline'", AcceptDecline.class);
    target.imagTextView = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'imagTextView'", ImagedTextView.class);
  }

  @Override
  public void unbind() {
    CreateDesignActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carousel = null;
    target.textView = null;
    target.textArea = null;
    target.acceptDecline = null;
    target.imagTextView = null;
  }
}
