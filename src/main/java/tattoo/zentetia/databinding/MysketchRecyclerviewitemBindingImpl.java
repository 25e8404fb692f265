/*
 * Shows a MySketch item in a list row by passing the sketch's image URI to the row's image view.
 * setItem stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings later takes
 * and clears the bits under the object lock. If bit 0x1 or the full-refresh bit 0x2 is set, it
 * calls setUri on the image view.
 */
package tattoo.zentetia.databinding;

import android.view.View;

import tattoo.zentetia.R;

@SuppressWarnings("unchecked")
public class MysketchRecyclerviewitemBindingImpl extends MysketchRecyclerviewitemBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The overlay has no bound value, so it is found by id and placed in slot 2 of the
        // three-slot bindings array. Slot 0 is the root frame and slot 1 the image, and only those
        // two get their tags cleared in the constructor.
        sViewsWithIds.put(R.id.black_overlay, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public MysketchRecyclerviewitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MysketchRecyclerviewitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (tattoo.zentetia.ui.activity.main.mytattoos.widget.MySketchUriImageView) bindings[1]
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
                // This assigns rather than ORs, which drops any pending item bit. 0x2 alone still
                // passes the 0x3 test in executeBindings, so the item is bound anyway.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.MySketch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(tattoo.zentetia.model.MySketch Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Snapshot and clear under the lock, so a setItem racing with this pass leaves its bit
            // set in the field for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tattoo.zentetia.model.MySketch item = mItem;
        java.lang.String itemUriImage = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the URI null, and setUri is still called with that null
                // rather than the update being skipped.
                if (item != null) {
                    // read item.getUriImage()
                    itemUriImage = item.getUriImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageContent.setUri(itemUriImage);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
