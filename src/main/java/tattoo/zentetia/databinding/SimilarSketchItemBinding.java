/*
 * Declares the typed binding for the similar-sketch list item. It keeps references to two overlay
 * frames and two image views, holds up to two Sketch values and one click handler, and offers
 * static factories that either inflate the layout or wrap an existing view. The setters are
 * abstract, so a change to a bound value goes through the subclass, which marks the matching part
 * dirty and schedules a rebind. The getters return the last value set.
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

import tattoo.inkhunter.R;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView;

public abstract class SimilarSketchItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout blackOverlay1;

  @NonNull
  public final FrameLayout blackOverlay2;

  @NonNull
  public final ItemImageView imageContent;

  @NonNull
  public final ItemImageView imageContent1;

  @Bindable
  protected Sketch mItem1;

  @Bindable
  protected Sketch mItem2;

  @Bindable
  protected SketchItemHandler mHandler;

  /**
   * Receives the views already located in the inflated layout and passes the root and the
   * observed-field count on to ViewDataBinding. A non-null component that is not a
   * DataBindingComponent fails the cast with ClassCastException.
   */
  protected SimilarSketchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout blackOverlay1, FrameLayout blackOverlay2, ItemImageView imageContent,
      ItemImageView imageContent1) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.blackOverlay1 = blackOverlay1;
    this.blackOverlay2 = blackOverlay2;
    this.imageContent = imageContent;
    this.imageContent1 = imageContent1;
  }

  public abstract void setItem1(@Nullable Sketch item1);

  @Nullable
  public Sketch getItem1() {
    return mItem1;
  }

  public abstract void setItem2(@Nullable Sketch item2);

  @Nullable
  public Sketch getItem2() {
    return mItem2;
  }

  public abstract void setHandler(@Nullable SketchItemHandler handler);

  @Nullable
  public SketchItemHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SimilarSketchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was
    // registered through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SimilarSketchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the new view is not added
    // to it.
    return (SimilarSketchItemBinding)DataBindingUtil.inflate(inflater, R.layout.similar_sketch_item, root, attachToRoot, (android.databinding.DataBindingComponent) component);
  }

  @NonNull
  public static SimilarSketchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SimilarSketchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no container
    // layout parameters until the caller adds it somewhere.
    return (SimilarSketchItemBinding)DataBindingUtil.inflate(inflater, R.layout.similar_sketch_item, null, false, (android.databinding.DataBindingComponent) component);
  }

  public static SimilarSketchItemBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SimilarSketchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view already inflated from similar_sketch_item, using that layout
    // id to pick the concrete binding class.
    return (SimilarSketchItemBinding)bind((android.databinding.DataBindingComponent) component, view, R.layout.similar_sketch_item);
  }
}
