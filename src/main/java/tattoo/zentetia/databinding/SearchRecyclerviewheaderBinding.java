/*
 * Declares the binding type for the search header layout. It exposes the text view as a public
 * final field, holds the Header item as the bindable variable, and offers static inflate and bind
 * entry points that turn the layout resource into an instance of this type. The concrete subclass
 * supplies setItem and the view updates, so callers need only these factories plus setItem.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tattoo.zentetia.R;

public abstract class SearchRecyclerviewheaderBinding extends android.databinding.ViewDataBinding {
    public final tattoo.zentetia.ui.widget.textview.GalleryHeaderTextView textView;
    // variables
    @Bindable
    protected tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList.Header mItem;


    /**
     * localFieldCount is the number of observable objects the subclass watches; the header
     * subclass passes 0.
     */
    protected SearchRecyclerviewheaderBinding(Object bindingComponent, View root, int localFieldCount
        , tattoo.zentetia.ui.widget.textview.GalleryHeaderTextView textView
        ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    public abstract void setItem(tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList.Header Item);
    public tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList.Header getItem() {
        return mItem;
    }

    /**
     * Uses the default binding component. Under LayoutInflater rules, with attachToRoot false the
     * root only supplies layout params and the new view is not added to it.
     */
    public static SearchRecyclerviewheaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecyclerviewheaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SearchRecyclerviewheaderBinding) DataBindingUtil.inflate(inflater, R.layout.search_recyclerviewheader, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static SearchRecyclerviewheaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecyclerviewheaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the new root view gets no layout params from a container.
        return (SearchRecyclerviewheaderBinding) DataBindingUtil.inflate(inflater, R.layout.search_recyclerviewheader, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static SearchRecyclerviewheaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchRecyclerviewheaderBinding bind(View view, Object bindingComponent) {
        // Wraps a view that is already inflated instead of creating a new one; the cast assumes
        // the view comes from the search header layout.
        return (SearchRecyclerviewheaderBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.search_recyclerviewheader);
    }
}
