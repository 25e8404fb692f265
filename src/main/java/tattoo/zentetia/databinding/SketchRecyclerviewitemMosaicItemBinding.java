/*
 * Declares the binding for one mosaic sketch tile. It holds the overlay and image views, the
 * Sketch item and SketchItemHandler variables, and static factories that either inflate the
 * sketch_recyclerviewitem_mosaic_item layout or bind an existing view. The abstract setters are
 * implemented by SketchRecyclerviewitemMosaicItemBindingImpl, which turns them into dirty bits and
 * a rebind. The getters return the stored fields as they are.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import tattoo.zentetia.R;
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.SketchUriImageView;

public abstract class SketchRecyclerviewitemMosaicItemBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected tattoo.zentetia.model.Sketch mItem;

    @Bindable
    protected tattoo.zentetia.handler.SketchItemHandler mHandle;

    @NonNull
    public final FrameLayout blackOverlay;

    @NonNull
    public final SketchUriImageView imageContent;

    /**
     * _localFieldCount is the number of observable objects the subclass watches. The view
     * arguments are already resolved from the inflated layout and are kept in final fields.
     */
    protected SketchRecyclerviewitemMosaicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout blackOverlay
        , SketchUriImageView imageContent
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.blackOverlay = blackOverlay;
        this.imageContent = imageContent;
    }
    public abstract void setItem(@Nullable tattoo.zentetia.model.Sketch Item);
    @Nullable
    public tattoo.zentetia.model.Sketch getItem() {
        return mItem;
    }

    public abstract void setHandle(@Nullable tattoo.zentetia.handler.SketchItemHandler Handle);
    @Nullable
    public tattoo.zentetia.handler.SketchItemHandler getHandle() {
        return mHandle;
    }

    @NonNull
    public static SketchRecyclerviewitemMosaicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes whatever default DataBindingComponent DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SketchRecyclerviewitemMosaicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SketchRecyclerviewitemMosaicItemBinding)android.databinding.DataBindingUtil.<SketchRecyclerviewitemMosaicItemBinding>inflate(inflater, R.layout.sketch_recyclerviewitem_mosaic_item, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static SketchRecyclerviewitemMosaicItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SketchRecyclerviewitemMosaicItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a parent itself, and no parent layout params are applied during inflation.
        return (SketchRecyclerviewitemMosaicItemBinding)android.databinding.DataBindingUtil.<SketchRecyclerviewitemMosaicItemBinding>inflate(inflater, R.layout.sketch_recyclerviewitem_mosaic_item, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static SketchRecyclerviewitemMosaicItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SketchRecyclerviewitemMosaicItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the view using this layout's id. The cast assumes the view was
        // inflated from sketch_recyclerviewitem_mosaic_item.
        return (SketchRecyclerviewitemMosaicItemBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.sketch_recyclerviewitem_mosaic_item);
    }
}
