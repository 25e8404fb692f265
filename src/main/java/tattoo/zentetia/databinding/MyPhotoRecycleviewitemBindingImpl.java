/*
 * Puts a MyPhoto item's preview URI into a MyPhotoUriImageView. The constructor maps a three-slot
 * array, gives the overlay frame and the image view to the superclass, clears the tags and forces
 * a first pass. setItem stores the item, raises bit 0x1 and requests a rebind. executeBindings
 * copies and clears the bits under the lock and sets the URI when bit 0x1 or 0x2 is present.
 * Because onFieldChange returns false, changes made inside an item already set are not shown until
 * setItem is called again.
 */
package tattoo.zentetia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tattoo.inkhunter.R;

public class MyPhotoRecycleviewitemBindingImpl extends MyPhotoRecycleviewitemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The overlay has only an id, so it takes slot 2; slots 0 and 1 are the views that carry
        // expressions.
        sViewsWithIds.put(R.id.black_overlay, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MyPhotoRecycleviewitemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size, which covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyPhotoRecycleviewitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (tattoo.zentetia.ui.activity.main.myphotos.widget.MyPhotoUriImageView) bindings[1]
            );
        this.imageContent.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit with no variable behind it; the 0x3 mask makes the
                // next pass write the URI.
                mDirtyFlags = 0x2L;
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
        // variable id 2: item
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.MyPhoto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tattoo.zentetia.model.MyPhoto Item) {
        // The item is stored before the bit is raised, so the pass that follows reads the new
        // value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is registered (zero local fields), so no field change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock keeps a setItem made during the pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPreviewUri = null;
        tattoo.zentetia.model.MyPhoto item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the URI null, and the image view receives null.
                if (item != null) {
                    // read item.previewUri
                    itemPreviewUri = item.getPreviewUri();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageContent.setUri(itemPreviewUri);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
