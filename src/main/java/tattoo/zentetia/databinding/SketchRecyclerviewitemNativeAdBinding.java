package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import tattoo.zentetia.R;
import tattoo.zentetia.handler.ItemSectionHandler;
import tattoo.zentetia.model.SectionModel;

/**
 * Binding for R.layout.sketch_recyclerviewitem_native_ad: a native ad view and a text under it.
 */
public abstract class SketchRecyclerviewitemNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final NativeExpressAdView adsView;

  @NonNull
  public final TextView text;

  @Bindable
  protected SectionModel mItem;

  @Bindable
  protected ItemSectionHandler mHandle;

  protected SketchRecyclerviewitemNativeAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NativeExpressAdView adsView, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsView = adsView;
    this.text = text;
  }

  public abstract void setItem(@Nullable SectionModel item);

  @Nullable
  public SectionModel getItem() {
    return mItem;
  }

  public abstract void setHandle(@Nullable ItemSectionHandler handle);

  @Nullable
  public ItemSectionHandler getHandle() {
    return mHandle;
  }

  @NonNull
  public static SketchRecyclerviewitemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (SketchRecyclerviewitemNativeAdBinding)DataBindingUtil.inflate(inflater, R.layout.sketch_recyclerviewitem_native_ad, root, attachToRoot);
  }

  public static SketchRecyclerviewitemNativeAdBinding bind(@NonNull View view) {
    return (SketchRecyclerviewitemNativeAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sketch_recyclerviewitem_native_ad);
  }
}
