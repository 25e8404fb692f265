/*
 * Declares the binding for the my_photo_recycleviewitem layout: an overlay frame and a
 * MyPhotoUriImageView as final fields, one bindable MyPhoto item, and static factories. The
 * inflate overloads build the layout through DataBindingUtil, and bind wraps a view that was
 * already inflated from this layout. A subclass implements setItem, and getItem returns the stored
 * field.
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
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.ui.activity.main.myphotos.widget.MyPhotoUriImageView;

public abstract class MyPhotoRecycleviewitemBinding extends ViewDataBinding {
    /**
     * A frame layered over the image; no binding expression writes to it, so code that uses it
     * must set its state directly.
     */
    @NonNull
    public final FrameLayout blackOverlay;
    @NonNull
    public final MyPhotoUriImageView imageContent;
    /**
     * Holds the photo last passed to setItem; it is null until then.
     */
    @Bindable
    protected MyPhoto mItem;

    /**
     * _localFieldCount tells the base class how many observable objects may be registered for
     * change tracking.
     */
    protected MyPhotoRecycleviewitemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout blackOverlay, MyPhotoUriImageView imageContent) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.blackOverlay = blackOverlay;
        this.imageContent = imageContent;
    }
    public abstract void setItem(@Nullable MyPhoto Item);
    @Nullable
    public MyPhoto getItem() {
        return mItem;
    }
    @NonNull
    public static MyPhotoRecycleviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyPhotoRecycleviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout and casts the result; with attachToRoot true the new view is added
        // to root.
        return (MyPhotoRecycleviewitemBinding)DataBindingUtil.inflate(inflater, R.layout.my_photo_recycleviewitem, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static MyPhotoRecycleviewitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyPhotoRecycleviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // view in a parent.
        return (MyPhotoRecycleviewitemBinding)DataBindingUtil.inflate(inflater, R.layout.my_photo_recycleviewitem, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static MyPhotoRecycleviewitemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyPhotoRecycleviewitemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over an existing view, using the layout id to check that the view
        // came from this layout.
        return (MyPhotoRecycleviewitemBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.my_photo_recycleviewitem);
    }
}
