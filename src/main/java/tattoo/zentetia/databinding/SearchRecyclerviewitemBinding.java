/*
 * Declares the binding type for a search result row that shows two images: two ItemImageViews, two
 * overlay frames, two Image items and a click handler. The public final view fields are set once
 * in the constructor. The concrete subclass implements the three setters and decides how each item
 * and the handler reach the views. The static inflate and bind methods are the ways to obtain an
 * instance for the search row layout.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tattoo.zentetia.R;

public abstract class SearchRecyclerviewitemBinding extends android.databinding.ViewDataBinding {
    /**
     * In the concrete subclass, imageContent shows item1 and imageContent1 shows item2.
     * blackOverlay2's background follows item2, while blackOverlay1 carries no bound value.
     */
    public final android.widget.FrameLayout blackOverlay1;
    public final android.widget.FrameLayout blackOverlay2;
    public final tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView imageContent;
    public final tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView imageContent1;
    // variables
    @Bindable
    protected tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image mItem1;
    /**
     * The handler receives clicks from both image views, each call paired with the item of the
     * clicked image.
     */
    @Bindable
    protected tattoo.zentetia.handler.SearchItemHandler mHandler;
    @Bindable
    protected tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image mItem2;


    /**
     * Argument order matters: the subclass passes views from its bindings array by index in
     * exactly this order.
     */
    protected SearchRecyclerviewitemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout blackOverlay1
        , android.widget.FrameLayout blackOverlay2
        , tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView imageContent
        , tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView imageContent1
        ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.blackOverlay1 = blackOverlay1;
        this.blackOverlay2 = blackOverlay2;
        this.imageContent = imageContent;
        this.imageContent1 = imageContent1;
    }
    public abstract void setItem1(tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image Item1);
    public tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image getItem1() {
        return mItem1;
    }
    public abstract void setHandler(tattoo.zentetia.handler.SearchItemHandler Handler);
    public tattoo.zentetia.handler.SearchItemHandler getHandler() {
        return mHandler;
    }
    public abstract void setItem2(tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image Item2);
    public tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image getItem2() {
        return mItem2;
    }

    /**
     * Uses the default component; attachToRoot decides whether the row is added to root at once or
     * only takes its layout params.
     */
    public static SearchRecyclerviewitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecyclerviewitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SearchRecyclerviewitemBinding) DataBindingUtil.inflate(inflater, R.layout.search_recyclerviewitem, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static SearchRecyclerviewitemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecyclerviewitemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (SearchRecyclerviewitemBinding) DataBindingUtil.inflate(inflater, R.layout.search_recyclerviewitem, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static SearchRecyclerviewitemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecyclerviewitemBinding bind(View view, Object bindingComponent) {
        return (SearchRecyclerviewitemBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.search_recyclerviewitem);
    }
}
