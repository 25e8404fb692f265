/*
 * Fills the search list header with the Header item's text. setItem stores the item, sets dirty
 * bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock. When
 * bit 0x1 or the full-refresh bit 0x2 is set, it writes item.getText() into the header text view.
 * No view is looked up by id, so both bound views come from the layout's tags.
 */
package tattoo.zentetia.databinding;

import android.view.View;

@SuppressWarnings("unchecked")
public class SearchRecyclerviewheaderBindingImpl extends SearchRecyclerviewheaderBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here means no view is found by id alone: both slots of the two-slot bindings array
        // are the tagged root and text view.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public SearchRecyclerviewheaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchRecyclerviewheaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (tattoo.zentetia.ui.widget.textview.GalleryHeaderTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the text view is written even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the only variable this layout accepts; any other id returns false, so the caller
        // knows it was not taken.
        if (2 == variableId) {
            setItem((tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList.Header) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList.Header Item) {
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
        // Reads and resets the flags together under the lock, so a setItem arriving mid-pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.SearchImageList.Header item = mItem;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item gives null text, which is still passed to setText rather than
                // skipping the view.
                if (item != null) {
                    // read item.getText()
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
