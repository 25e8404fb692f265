/*
 * Gives typed, final handles on the views of the activity_create_design layout and holds one
 * bindable TextBinderModel item. The static inflate and bind methods hand the layout id to
 * DataBindingUtil, which builds the concrete subclass and returns it cast back to this type. The
 * forms without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated forms that take one, so both paths end in the same call. The constructor only
 * stores the views that the subclass resolved from the inflated tree, and the item is written
 * through the subclass's setItem and read back with getItem.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.AcceptDecline;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.Carousel;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.ImagedTextView;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel;
import tattoo.zentetia.ui.widget.textview.HeaderTextView;

public abstract class ActivityCreateDesignBinding extends ViewDataBinding {
  @NonNull
  public final AcceptDecline acceptDecline;

  @NonNull
  public final LinearLayout activityCreateDesign;

  @NonNull
  public final Carousel carousel;

  @NonNull
  public final RelativeLayout textArea;

  @NonNull
  public final ImagedTextView textImage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarBack;

  @NonNull
  public final HeaderTextView toolbarTitle;

  @Bindable
  protected TextBinderModel mItem;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will track; each
   * view argument is kept in a final field declared non-null, so it has to be resolved already.
   */
  protected ActivityCreateDesignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AcceptDecline acceptDecline, LinearLayout activityCreateDesign, Carousel carousel,
      RelativeLayout textArea, ImagedTextView textImage, TextView textView, Toolbar toolbar,
      RelativeLayout toolbarBack, HeaderTextView toolbarTitle) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.acceptDecline = acceptDecline;
    this.activityCreateDesign = activityCreateDesign;
    this.carousel = carousel;
    this.textArea = textArea;
    this.textImage = textImage;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Subclasses choose whether storing an item also sets a dirty flag and schedules a rebind.
   */
  public abstract void setItem(@Nullable TextBinderModel item);

  @Nullable
  public TextBinderModel getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityCreateDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null, in which case
    // no layout params are taken from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCreateDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The bindingComponent argument is typed Object but cast to DataBindingComponent, so a
    // non-null value of any other type throws ClassCastException.
    return (ActivityCreateDesignBinding)DataBindingUtil.inflate(inflater, R.layout.activity_create_design, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static ActivityCreateDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCreateDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is detached
    // until the caller adds it somewhere.
    return (ActivityCreateDesignBinding)DataBindingUtil.inflate(inflater, R.layout.activity_create_design, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }

  public static ActivityCreateDesignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityCreateDesignBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Uses the inherited ViewDataBinding.bind with this layout id to wrap a view tree that was
    // already inflated, rather than inflating a new one.
    return (ActivityCreateDesignBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.activity_create_design);
  }
}
