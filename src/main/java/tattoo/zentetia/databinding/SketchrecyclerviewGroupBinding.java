/*
 * Declares the binding for a sketch collection group header. It holds five views: two frame views,
 * a title text view, an underlined follow text view and the text wrapper. It also holds the
 * SketchCollection item and HeaderHandler variables, plus static factories for the
 * sketchrecyclerview_group layout. SketchrecyclerviewGroupBindingImpl implements the setters,
 * watches the item for property changes and drives the views from it. Callers get an instance
 * through inflate or bind.
 */
package tattoo.zentetia.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import tattoo.zentetia.R;
import tattoo.zentetia.handler.HeaderHandler;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleFrameLayout;
import tattoo.zentetia.ui.widget.textview.GalleryHeaderTextView;
import tattoo.zentetia.ui.widget.textview.GalleryHeaderUnderlinedTextView;

public abstract class SketchrecyclerviewGroupBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final DefaultInvisibleFrameLayout imageLock;

    @NonNull
    public final DefaultInvisibleFrameLayout rectFollow;

    @NonNull
    public final GalleryHeaderTextView textView;

    @NonNull
    public final GalleryHeaderUnderlinedTextView textViewFollow1;

    @NonNull
    public final RelativeLayout textWrapper;

    /**
     * Set through setItem. The subclass also registers this object, so property changes on the
     * collection can trigger a rebind.
     */
    @Bindable
    protected SketchCollection mItem;

    /**
     * Named handler here, unlike the handle variable of the sketch item bindings, and set through
     * variable id 1.
     */
    @Bindable
    protected HeaderHandler mHandler;

    /**
     * Each view argument is resolved from the inflated layout by the subclass before this
     * constructor runs, and is then kept in a final field.
     */
    protected SketchrecyclerviewGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DefaultInvisibleFrameLayout imageLock
        , DefaultInvisibleFrameLayout rectFollow
        , GalleryHeaderTextView textView
        , GalleryHeaderUnderlinedTextView textViewFollow1
        , RelativeLayout textWrapper
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageLock = imageLock;
        this.rectFollow = rectFollow;
        this.textView = textView;
        this.textViewFollow1 = textViewFollow1;
        this.textWrapper = textWrapper;
    }
    public abstract void setItem(@Nullable SketchCollection Item);
    @Nullable
    public SketchCollection getItem() {
        return mItem;
    }

    public abstract void setHandler(@Nullable HeaderHandler Handler);
    @Nullable
    public HeaderHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static SketchrecyclerviewGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes whatever default DataBindingComponent DataBindingUtil currently holds.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SketchrecyclerviewGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SketchrecyclerviewGroupBinding)android.databinding.DataBindingUtil.<SketchrecyclerviewGroupBinding>inflate(inflater, R.layout.sketchrecyclerview_group, root, attachToRoot, (android.databinding.DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static SketchrecyclerviewGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SketchrecyclerviewGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached from any parent, so the caller must attach the returned root view
        // itself.
        return (SketchrecyclerviewGroupBinding)android.databinding.DataBindingUtil.<SketchrecyclerviewGroupBinding>inflate(inflater, R.layout.sketchrecyclerview_group, null, false, (android.databinding.DataBindingComponent) bindingComponent);
    }
    public static SketchrecyclerviewGroupBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SketchrecyclerviewGroupBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Resolves the binding for an already inflated view. The cast relies on the view having
        // come from sketchrecyclerview_group.
        return (SketchrecyclerviewGroupBinding)bind((android.databinding.DataBindingComponent) bindingComponent, view, R.layout.sketchrecyclerview_group);
    }
}
