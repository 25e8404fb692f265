/*
 * Declares the binding for the mysketch_recyclerviewitem layout: an overlay frame and a
 * MySketchUriImageView as final fields, one bindable MySketch item, and static factories returning
 * the typed binding. The inflate overloads go through DataBindingUtil with an optional parent, and
 * bind wraps a view that was already inflated from this layout. setItem is abstract; getItem
 * returns whatever was last stored in mItem.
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
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.MySketchUriImageView;

public abstract class MysketchRecyclerviewitemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout blackOverlay;
    @NonNull
    public final MySketchUriImageView imageContent;
    /**
     * Holds the sketch last passed to setItem; it is null until then.
     */
    @Bindable
    protected MySketch mItem;

    /**
     * _localFieldCount tells the base class how many observable objects this binding may register.
     */
    protected MysketchRecyclerviewitemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout blackOverlay, MySketchUriImageView imageContent) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.blackOverlay = blackOverlay;
        this.imageContent = imageContent;
    }
    /**
     * Abstract; the implementing class decides how storing the item marks the binding dirty and
     * schedules the views to update.
     */
    public abstract void setItem(@Nullable MySketch Item);
    @Nullable
    public MySketch getItem() {
        return mItem;
    }
    @NonNull
    public static MysketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MysketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the cast relies on this
        // layout producing this binding type.
        return (MysketchRecyclerviewitemBinding)DataBindingUtil.inflate(inflater, R.layout.mysketch_recyclerviewitem, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static MysketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MysketchRecyclerviewitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the returned root view still has to be
        // added to a parent by the caller.
        return (MysketchRecyclerviewitemBinding)DataBindingUtil.inflate(inflater, R.layout.mysketch_recyclerviewitem, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static MysketchRecyclerviewitemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MysketchRecyclerviewitemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over a view inflated from mysketch_recyclerviewitem; the layout id
        // ties the view to this binding type.
        return (MysketchRecyclerviewitemBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.mysketch_recyclerviewitem);
    }
}
