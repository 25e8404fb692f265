/*
 * Implements the mosaic tile binding. A Sketch item supplies the full-size URL for the image view,
 * and a click on the image is passed to the SketchItemHandler together with the current item.
 * Setters record bits in mDirtyFlags (0x1 item, 0x2 handle, 0x4 full refresh) and request a
 * rebind. executeBindings takes those bits and touches only the views they call for. The click
 * listener reads mItem and mHandle at click time, so it sees later setter calls without being
 * reattached.
 */
package tattoo.zentetia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tattoo.zentetia.R;

public class SketchRecyclerviewitemMosaicItemBindingImpl extends SketchRecyclerviewitemMosaicItemBinding implements tattoo.zentetia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the overlay, found by this id. Slot 1 is the image view and slot 0 the root,
        // both found from their layout tags.
        sViewsWithIds.put(R.id.black_overlay, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created in the constructor with source id 1. That id comes back to _internalCallbackOnClick
     * when the image is clicked.
     */
    @NonNull
    private final View.OnClickListener mCallback1;

    public SketchRecyclerviewitemMosaicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SketchRecyclerviewitemMosaicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.SketchUriImageView) bindings[1]
            );
        this.imageContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new tattoo.zentetia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits rather than ORing them in. Any pending item or handle bits
                // are dropped, because a full refresh recomputes everything they would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.Sketch) variable);
        }
        else if (5 == variableId) {
            setHandle((tattoo.zentetia.handler.SketchItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tattoo.zentetia.model.Sketch Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandle(@Nullable tattoo.zentetia.handler.SketchItemHandler Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so a new handle changes no view; the
            // click callback picks it up from mHandle instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFullUrl = null;
        tattoo.zentetia.model.Sketch item = mItem;
        tattoo.zentetia.handler.SketchItemHandler handle = mHandle;

        // Item changes and full refreshes both re-read the URL. A null item leaves itemFullUrl
        // null, and that null is passed to setUri.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.full_url
                    itemFullUrl = item.getFull_url();
                }
        }
        // Runs only on a full refresh, which the constructor triggers, so the listener is attached
        // once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageContent.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.imageContent.setUri(itemFullUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handle != null
        boolean handleJavaLangObjectNull = false;
        // item
        tattoo.zentetia.model.Sketch item = mItem;
        // handle
        tattoo.zentetia.handler.SketchItemHandler handle = mHandle;



        // Without a handle the click is dropped. The item is passed as read, so onClick can
        // receive null.
        handleJavaLangObjectNull = (handle) != (null);
        if (handleJavaLangObjectNull) {


            handle.onClick(callbackArg_0, item);
        }
    }
}
