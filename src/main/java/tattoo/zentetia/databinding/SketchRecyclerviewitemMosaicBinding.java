/*
 * Declares the typed binding for a mosaic sketch row. It keeps the blocked-state layout and the
 * MosaicLayout, holds a SectionModelMosaic item and a click handle, and offers static factories
 * that inflate sketch_recyclerviewitem_mosaic or bind an existing view of it. The item and handle
 * setters are abstract, so the concrete binding decides how a change reaches the views. The
 * getters return the last value stored in mItem and mHandle.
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

import tattoo.inkhunter.R;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleLinearLayout;
import tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout;

public abstract class SketchRecyclerviewitemMosaicBinding extends ViewDataBinding {
  @NonNull
  public final DefaultInvisibleLinearLayout blockedView;

  @NonNull
  public final MosaicLayout mosaicLayout;

  @Bindable
  protected SectionModelMosaic mItem;

  @Bindable
  protected SketchItemHandler mHandle;

  /**
   * Both views are stored once and never reassigned. The component is cast to
   * DataBindingComponent, which throws ClassCastException for a non-null object of another type.
   */
  protected SketchRecyclerviewitemMosaicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DefaultInvisibleLinearLayout blockedView, MosaicLayout mosaicLayout) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.blockedView = blockedView;
    this.mosaicLayout = mosaicLayout;
  }

  public abstract void setItem(@Nullable SectionModelMosaic item);

  @Nullable
  public SectionModelMosaic getItem() {
    return mItem;
  }

  public abstract void setHandle(@Nullable SketchItemHandler handle);

  @Nullable
  public SketchItemHandler getHandle() {
    return mHandle;
  }

  @NonNull
  public static SketchRecyclerviewitemMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SketchRecyclerviewitemMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the new view is not
    // added to it.
    return (SketchRecyclerviewitemMosaicBinding)DataBindingUtil.inflate(inflater, R.layout.sketch_recyclerviewitem_mosaic, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  @NonNull
  public static SketchRecyclerviewitemMosaicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SketchRecyclerviewitemMosaicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return (SketchRecyclerviewitemMosaicBinding)DataBindingUtil.inflate(inflater, R.layout.sketch_recyclerviewitem_mosaic, null, false, (android.databinding.DataBindingComponent) component);
  }

  public static SketchRecyclerviewitemMosaicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SketchRecyclerviewitemMosaicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a sketch_recyclerviewitem_mosaic layout for the cast to the
    // mosaic binding type to hold.
    return (SketchRecyclerviewitemMosaicBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.sketch_recyclerviewitem_mosaic);
  }
}
