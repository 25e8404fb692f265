/*
 * Gives typed handles on two views of the carousel_item_text layout and holds one bindable
 * TextBinderModel item. The static inflate and bind methods pass that layout id to DataBindingUtil
 * and cast the result back to this type, with the overloads lacking a component forwarding
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. setItem is left to the subclass
 * and getItem returns what it stored.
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
import android.widget.TextView;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel;

public abstract class CarouselItemTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout selectedLine;

  @NonNull
  public final TextView textView;

  @Bindable
  protected TextBinderModel mItem;

  /**
   * Passes the observable-slot count up and keeps selectedLine and textView, both already resolved
   * from the inflated tree.
   */
  protected CarouselItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout selectedLine, TextView textView) {
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.selectedLine = selectedLine;
    this.textView = textView;
  }

  /**
   * Subclasses store the item and decide how its text reaches textView.
   */
  public abstract void setItem(@Nullable TextBinderModel item);

  @Nullable
  public TextBinderModel getItem() {
    return mItem;
  }

  @NonNull
  public static CarouselItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated item to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CarouselItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The Object component is cast to DataBindingComponent; a non-null value of another type
    // throws ClassCastException.
    return (CarouselItemTextBinding)DataBindingUtil.inflate(inflater, R.layout.carousel_item_text, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static CarouselItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CarouselItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with no parent to supply layout params.
    return (CarouselItemTextBinding)DataBindingUtil.inflate(inflater, R.layout.carousel_item_text, null, false, (android.databinding.DataBindingComponent) bindingComponent);
  }

  public static CarouselItemTextBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutBinderFactory.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static CarouselItemTextBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited bind maps the view as carousel_item_text and the result is cast back to this
    // type.
    return (CarouselItemTextBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.carousel_item_text);
  }
}
