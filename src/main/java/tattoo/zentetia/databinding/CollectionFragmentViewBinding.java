/*
 * Declares the binding for the collection_fragment_view layout: its seven named views as final
 * fields, two bindable variables (a click handler and a SketchCollection), and static factories
 * that return a typed instance. The inflate overloads build the layout through DataBindingUtil,
 * with or without a parent. bind attaches to a view that was already inflated from this layout.
 * Each getter returns the stored field, and a subclass implements the setters.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import tattoo.inkhunter.R;
import tattoo.zentetia.model.SketchCollection;
import tattoo.inkhunter.ui.activity.main.collection.CollectionFragment;
import tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout;
import tattoo.zentetia.ui.widget.textview.CollectionFragmentBannerTextViewBig;
import tattoo.zentetia.ui.widget.textview.HeaderTextView;

public abstract class CollectionFragmentViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView banner;
    @NonNull
    public final CollectionFragmentBannerTextViewBig bannerText;
    @NonNull
    public final FrameLayout bannerView;
    @NonNull
    public final MosaicLayout mosaicLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout spinner;
    @NonNull
    public final HeaderTextView toolbarTitle;
    /**
     * Holds the object whose callbacks react to clicks; it stays null until setHandler is called.
     */
    @Bindable
    protected CollectionFragment.CollectionFragmentHandler mHandler;
    /**
     * Holds the collection whose name and banner fill the views; it stays null until setCollection
     * is called.
     */
    @Bindable
    protected SketchCollection mCollection;

    /**
     * _localFieldCount tells the base class how many observable objects this binding may register
     * for change tracking.
     */
    protected CollectionFragmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView banner, CollectionFragmentBannerTextViewBig bannerText, FrameLayout bannerView
        , MosaicLayout mosaicLayout, ScrollView scrollView, RelativeLayout spinner
        , HeaderTextView toolbarTitle) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.bannerText = bannerText;
        this.bannerView = bannerView;
        this.mosaicLayout = mosaicLayout;
        this.scrollView = scrollView;
        this.spinner = spinner;
        this.toolbarTitle = toolbarTitle;
    }
    /**
     * Abstract, so the implementing class decides how storing the handler marks the binding dirty
     * and schedules a rebind.
     */
    public abstract void setHandler(@Nullable CollectionFragment.CollectionFragmentHandler Handler);
    @Nullable
    public CollectionFragment.CollectionFragmentHandler getHandler() {
        return mHandler;
    }
    public abstract void setCollection(@Nullable SketchCollection Collection);
    @Nullable
    public SketchCollection getCollection() {
        return mCollection;
    }
    @NonNull
    public static CollectionFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a binding component, DataBindingUtil's default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CollectionFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: when true the inflated root is added to root. The
        // cast relies on this layout producing this binding type.
        return (CollectionFragmentViewBinding)DataBindingUtil.inflate(inflater, R.layout.collection_fragment_view, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static CollectionFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CollectionFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add the
        // returned root view to a parent itself.
        return (CollectionFragmentViewBinding)DataBindingUtil.inflate(inflater, R.layout.collection_fragment_view, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static CollectionFragmentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CollectionFragmentViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the layout id to build the binding for an existing view hierarchy; the view must
        // have been inflated from collection_fragment_view.
        return (CollectionFragmentViewBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.collection_fragment_view);
    }
}
