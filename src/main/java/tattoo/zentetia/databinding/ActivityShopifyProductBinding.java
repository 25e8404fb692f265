/*
 * Gives typed, final handles on the views of the activity_shopify_product layout and holds one
 * bindable Shopify Product. inflate and bind pass the layout id to DataBindingUtil, which creates
 * the concrete subclass that is cast back to this type; the overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. The constructor stores
 * the views in the order the subclass resolves them, setProduct is left to the subclass, and
 * getProduct returns what was last stored.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.shopify.buy.model.Product;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.widget.TopToolbar;
import tattoo.zentetia.ui.widget.textview.shopify.DescriptionTextView;

public abstract class ActivityShopifyProductBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityShopifyProduct;

  @NonNull
  public final FrameLayout checkoutButton;

  @NonNull
  public final FrameLayout checkoutWrapper;

  @NonNull
  public final DescriptionTextView description;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout squareLinearLayout;

  @NonNull
  public final TopToolbar toolbar;

  @Bindable
  protected Product mProduct;

  protected ActivityShopifyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityShopifyProduct, FrameLayout checkoutButton,
      FrameLayout checkoutWrapper, DescriptionTextView description, LinearLayout linearLayout2,
      ScrollView scrollView, FrameLayout squareLinearLayout, TopToolbar toolbar) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.activityShopifyProduct = activityShopifyProduct;
    this.checkoutButton = checkoutButton;
    this.checkoutWrapper = checkoutWrapper;
    this.description = description;
    this.linearLayout2 = linearLayout2;
    this.scrollView = scrollView;
    this.squareLinearLayout = squareLinearLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the product and decide how the bound views are refreshed.
   */
  public abstract void setProduct(@Nullable Product product);

  @Nullable
  public Product getProduct() {
    return mProduct;
  }

  @NonNull
  public static ActivityShopifyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree to root,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityShopifyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Casts the Object argument to DataBindingComponent, so a non-null value of another type
    // throws ClassCastException.
    return (ActivityShopifyProductBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shopify_product, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static ActivityShopifyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityShopifyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and attachToRoot false: the returned tree is detached and gets no layout params
    // from a parent.
    return (ActivityShopifyProductBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shopify_product, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }

  public static ActivityShopifyProductBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityShopifyProductBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the layout id so the inherited bind maps the view as that layout; the result is cast
    // back to this type.
    return (ActivityShopifyProductBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_shopify_product);
  }
}
