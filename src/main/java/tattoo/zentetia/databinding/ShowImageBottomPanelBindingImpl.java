/*
 * Sets the bottom panel's camera button text from the sketch's collection: "Unlock" when the
 * collection is locked, "TRY" otherwise. setItem marks bit 0x2 and requests a rebind.
 * executeBindings re-reads item.getSketchCollection() and registers it as observed field 0. Later
 * changes on that collection arrive through onFieldChange, which sets bit 0x1 or 0x4 and returns
 * true so the base class rebinds. Any of the four low bits leads to the same recomputation of the
 * text.
 */
package tattoo.zentetia.databinding;

import android.view.View;

import tattoo.zentetia.R;

@SuppressWarnings("unchecked")
public class ShowImageBottomPanelBindingImpl extends ShowImageBottomPanelBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The like button and the related-designs text have no bound value, so they are found by
        // id into slots 2 and 3, and their tags are left in place.
        sViewsWithIds.put(R.id.likeButton, 2);
        sViewsWithIds.put(R.id.related_designs_text, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ShowImageBottomPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShowImageBottomPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observed object, the sketch collection, in slot 0.
        super(bindingComponent, root, 1
            , (tattoo.zentetia.ui.widget.RedButton) bindings[1]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.LikeButton) bindings[2]
            , (tattoo.zentetia.ui.widget.textview.RelatedDesignsTextView) bindings[3]
            );
        this.cameraButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setItem((tattoo.zentetia.model.Sketch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(tattoo.zentetia.model.Sketch Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered, so any other id falls through to false and causes no
                // rebind.
                return onChangeItemSketchCollection((tattoo.zentetia.model.SketchCollection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemSketchCollection(tattoo.zentetia.model.SketchCollection ItemSketchCollection, int fieldId) {
        // 0: any property, 9: locked
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tattoo.zentetia.model.Sketch item = mItem;
        boolean itemSketchCollectionLocked = false;
        tattoo.zentetia.model.SketchCollection itemSketchCollection = null;
        java.lang.String itemSketchCollectionLockedUnlockTRY = null;

        // 0xf covers all four source bits, so a change in the item, in the whole collection or in
        // locked, or a full refresh, each recompute the text. Example: the collection reports
        // locked changing, so onFieldChange sets 0x4. Since 0x4 & 0xf != 0, the collection is read
        // again, and the button shows "Unlock" if isLocked() now returns true.
        if ((dirtyFlags & 0xfL) != 0) {


                if (item != null) {
                    // read item.getSketchCollection()
                    itemSketchCollection = item.getSketchCollection();
                }
                // This runs on each such pass so the watch follows the current collection. When
                // the item or its collection changes, the registration moves to the new object, or
                // is dropped when that is null.
                updateRegistration(0, itemSketchCollection);


                // A null item or null collection leaves locked false, so the button reads "TRY".
                if (itemSketchCollection != null) {
                    // read item.sketchCollection.locked
                    itemSketchCollectionLocked = itemSketchCollection.isLocked();
                }
            if((dirtyFlags & 0xfL) != 0) {
                if(itemSketchCollectionLocked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read item.sketchCollection.locked ? "Unlock" : "TRY"
                itemSketchCollectionLockedUnlockTRY = itemSketchCollectionLocked ? "Unlock" : "TRY";
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.cameraButton.setText(itemSketchCollectionLockedUnlockTRY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.sketchCollection._all
        flag 1 (0x2L): item
        flag 2 (0x4L): item.sketchCollection.locked
        flag 3 (0x8L): null
        flag 4 (0x10L): item.sketchCollection.locked ? "Unlock" : "TRY"
        flag 5 (0x20L): item.sketchCollection.locked ? "Unlock" : "TRY"
    flag mapping end*/
}
