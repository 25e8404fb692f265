/*
 * Binds one mosaic section row of a list: the SectionModelMosaic item decides whether blockedView
 * is shown, and the MosaicLayout is only looked up by its id. Each setter stores its variable,
 * sets a bit in mDirtyFlags and asks the base class for a rebind. executeBindings later takes and
 * clears the flags under the object lock and pushes the visibility to the view. Bit 0x1 marks a
 * new item and 0x4 marks a full refresh, which the constructor sets through invalidateAll.
 */
package tattoo.zentetia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tattoo.zentetia.R;

public class SketchRecyclerviewitemMosaicBindingImpl extends SketchRecyclerviewitemMosaicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills three slots. Slot 0 is the root and slot 1 is blockedView, both found
        // from their layout tags. Slot 2 is the mosaic layout, found through this id because it
        // carries no expression.
        sViewsWithIds.put(R.id.mosaic_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SketchRecyclerviewitemMosaicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SketchRecyclerviewitemMosaicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleLinearLayout) bindings[1]
            , (tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout) bindings[2]
            );
        this.blockedView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones start value of mDirtyFlags is
        // replaced by 0x4 before any binding executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ids 2 and 5 go to item and handle. Any other id returns false, which tells the
        // caller this layout has no such variable.
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.SectionModelMosaic) variable);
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
    public void setItem(@Nullable tattoo.zentetia.model.SectionModelMosaic Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandle(@Nullable tattoo.zentetia.handler.SketchItemHandler Handle) {
        // The handle is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mHandle = Handle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // binding sets fresh bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tattoo.zentetia.model.SectionModelMosaic item = mItem;
        boolean itemBlocked = false;
        int blockedViewVisibility = 0;

        // Mask 0x5 is the item bit or the full-refresh bit. A null item leaves itemBlocked false,
        // so the view gets GONE. For example, setItem with a blocked item sets 0x1; 0x1 & 0x5 is
        // nonzero, so blockedView becomes VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.blocked
                    itemBlocked = item.isBlocked();
                }
            // The 0x10 and 0x8 bits only record the chosen branch in the local copy; mDirtyFlags
            // is not touched.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemBlocked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // the blocked view is shown only when item.blocked is true
                blockedViewVisibility = ((itemBlocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.blockedView.setVisibility(blockedViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
