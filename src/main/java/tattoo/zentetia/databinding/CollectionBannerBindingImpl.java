/*
 * Shows a CollectionBanner item in a banner layout by setting the image URI, the action button's
 * text and the header text. The constructor maps the inflated view tree into a ten-slot array,
 * passes those slots to the superclass fields, clears the tags on the bound views and marks the
 * whole binding dirty. setItem stores the item, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under the lock, and writes all three values
 * when bit 0x1 or 0x2 is set. Since onFieldChange returns false, changes made inside an item
 * already set do not refresh the views; only another setItem call does.
 */
package tattoo.zentetia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tattoo.inkhunter.R;

public class CollectionBannerBindingImpl extends CollectionBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, keyed to their slot in the bindings
        // array: slots 4 to 9 hold these, while slots 0 to 3 hold the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.relativeLayout2, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.button_signup, 8);
        sViewsWithIds.put(R.id.btn_cancel, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final tattoo.zentetia.ui.widget.textview.BannerHeaderTextView mboundView1;

    public CollectionBannerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, so slots 0 to 9 can be filled; it must exceed the
        // highest slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CollectionBannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is registered for change tracking. The
        // order of the casts must match the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (tattoo.inkhunter.ui.widget.UriImageView) bindings[2]
            , (tattoo.zentetia.ui.widget.textview.BannerButtonTextView) bindings[9]
            , (tattoo.zentetia.ui.widget.textview.BannerButtonTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.bannerImage.setTag(null);
        this.btnDone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (tattoo.zentetia.ui.widget.textview.BannerHeaderTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the views show the current item even if setItem is never called
        // (with a null item, that pass passes null to all three setters).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, which has no variable behind it; the 0x3 mask in
                // executeBindings includes it, so every view is written on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from the moment a setter or invalidateAll raises a bit until executeBindings clears
        // the bits.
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
            setItem((tattoo.zentetia.model.CollectionBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable tattoo.zentetia.model.CollectionBanner Item) {
        this.mItem = Item;
        // The item is stored before the bit is raised, so a pass triggered by this bit reads the
        // new item.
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
        // Copying and clearing the bits under one lock means a setItem that arrives while the
        // views are being written raises a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSrc = null;
        java.lang.String itemExternal_url_title = null;
        tattoo.zentetia.model.CollectionBanner item = mItem;
        java.lang.String itemHeader_text = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three locals stay null, so the image gets a null URI and
                // both texts get null.
                if (item != null) {
                    // read item.src
                    itemSrc = item.getSrc();
                    // read item.external_url_title
                    itemExternal_url_title = item.getExternal_url_title();
                    // read item.header_text
                    itemHeader_text = item.getHeader_text();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bannerImage.setUri(itemSrc);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnDone, itemExternal_url_title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemHeader_text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
