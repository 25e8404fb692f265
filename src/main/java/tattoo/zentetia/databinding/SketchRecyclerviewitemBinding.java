/*
 * Declares the typed binding for a sketch row that shows two small images from one SectionModel,
 * with a blocked-state layout and a wrapper layout around them. It also holds a click handle and
 * offers static factories that inflate the layout or bind an existing view. Setting the item or
 * handle goes through the abstract setters, which the subclass implements by marking dirty bits
 * and requesting a rebind. The getters return the last value set.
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
import android.widget.LinearLayout;

import tattoo.inkhunter.R;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.SectionModel;
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleLinearLayout;
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.SketchUriImageView;

public abstract class SketchRecyclerviewitemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout blackOverlay;

  @NonNull
  public final FrameLayout blackOverlay1;

  @NonNull
  public final DefaultInvisibleLinearLayout blockedView;

  @NonNull
  public final SketchUriImageView imageContent;

  @NonNull
  public final SketchUriImageView imageContent1;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * The setter in SketchRecyclerviewitemBindingImpl announces changes to this field as property 2.
   */
  @Bindable
  protected SectionModel mItem;

  /**
   * The setter in SketchRecyclerviewitemBindingImpl announces changes to this field as property 5.
   */
  @Bindable
  protected SketchItemHandler mHandle;

  /**
   * All six view references are fixed at construction, since the fields are final. A non-null
   * component that is not a DataBindingComponent fails the cast with ClassCastException.
   */
  protected SketchRecyclerviewitemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout blackOverlay, FrameLayout blackOverlay1,
      DefaultInvisibleLinearLayout blockedView, SketchUriImageView imageContent,
      SketchUriImageView imageContent1, LinearLayout wrapper) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.blackOverlay = blackOverlay;
    this.blackOverlay1 = blackOverlay1;
    this.blockedView = blockedView;
    this.imageContent = imageContent;
    this.imageContent1 = imageContent1;
    this.wrapper = wrapper;
  }

  public abstract void setItem(@Nullable SectionModel item);

  @Nullable
  public SectionModel getItem() {
    return mItem;
  }

  public abstract void setHandle(@Nullable SketchItemHandler handle);

  @Nullable
  public SketchItemHandler getHandle() {
    return mHandle;
  }

  @NonNull
  public static SketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return (SketchRecyclerviewitemBinding)DataBindingUtil.inflate(inflater, R.layout.sketch_recyclerviewitem, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  @NonNull
  public static SketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout parameters from a container until the
    // caller adds it.
    return (SketchRecyclerviewitemBinding)DataBindingUtil.inflate(inflater, R.layout.sketch_recyclerviewitem, null, false, (android.databinding.DataBindingComponent) component);
  }

  public static SketchRecyclerviewitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SketchRecyclerviewitemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the library bind for sketch_recyclerviewitem; the view must come from
    // that layout for the cast to hold.
    return (SketchRecyclerviewitemBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.sketch_recyclerviewitem);
  }
}
