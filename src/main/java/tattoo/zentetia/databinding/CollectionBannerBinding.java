/*
 * Gives typed handles on eight views of the collection_banner layout and holds one bindable
 * CollectionBanner item. inflate and bind pass that layout id to DataBindingUtil, which creates
 * the concrete subclass and returns it cast to this type; the overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The constructor only
 * stores the views it is given, setItem is left to subclasses, and getItem returns what they
 * stored.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import tattoo.zentetia.R;
import tattoo.zentetia.model.CollectionBanner;
import tattoo.inkhunter.ui.widget.UriImageView;
import tattoo.zentetia.ui.widget.textview.BannerButtonTextView;

public abstract class CollectionBannerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final UriImageView bannerImage;

  @NonNull
  public final BannerButtonTextView btnCancel;

  @NonNull
  public final BannerButtonTextView btnDone;

  @NonNull
  public final FrameLayout buttonSignup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @Bindable
  protected CollectionBanner mItem;

  /**
   * Forwards component, root and observable-slot count to ViewDataBinding, then keeps the eight
   * views; btnCancel and btnDone share the BannerButtonTextView type, so passing them in swapped
   * order would still compile.
   */
  protected CollectionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButton, UriImageView bannerImage, BannerButtonTextView btnCancel,
      BannerButtonTextView btnDone, FrameLayout buttonSignup, ImageView close,
      RelativeLayout linearLayout, RelativeLayout relativeLayout2) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bannerImage = bannerImage;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.buttonSignup = buttonSignup;
    this.close = close;
    this.linearLayout = linearLayout;
    this.relativeLayout2 = relativeLayout2;
  }

  /**
   * Subclasses store the banner and choose how it reaches the views.
   */
  public abstract void setItem(@Nullable CollectionBanner item);

  @Nullable
  public CollectionBanner getItem() {
    return mItem;
  }

  @NonNull
  public static CollectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot true adds the inflated banner to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CollectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the Object component; a non-null value that is not a DataBindingComponent throws
    // ClassCastException.
    return (CollectionBannerBinding)DataBindingUtil.inflate(inflater, R.layout.collection_banner, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static CollectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CollectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and attachToRoot false, so the banner view is returned detached.
    return (CollectionBannerBinding)DataBindingUtil.inflate(inflater, R.layout.collection_banner, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }

  public static CollectionBannerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from collection_banner.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static CollectionBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The inherited bind maps the view as collection_banner and the result is cast back to this
    // type.
    return (CollectionBannerBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.collection_banner);
  }
}
