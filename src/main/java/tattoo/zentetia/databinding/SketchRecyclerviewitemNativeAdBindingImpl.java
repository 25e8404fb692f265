/*
 * Binding for a native ad row in the sketch list. It resolves the ad view and the text view by id
 * and keeps the SectionModel item and ItemSectionHandler it is given, but no expressions are bound
 * to any view. The setters only store their values, and executeBindings only clears the dirty
 * bits. As a result, the constructor's invalidateAll keeps hasPendingBindings true until that
 * first pass runs.
 */
package tattoo.zentetia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tattoo.zentetia.R;

public class SketchRecyclerviewitemNativeAdBindingImpl extends SketchRecyclerviewitemNativeAdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ads_view, 1);
        // Both child views are located by id, into slots 1 and 2. Slot 0 is the root, and it is
        // the only view whose tag is cleared.
        sViewsWithIds.put(R.id.text, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SketchRecyclerviewitemNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SketchRecyclerviewitemNativeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.google.android.gms.ads.NativeExpressAdView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Ids 2 and 5 are accepted and stored; any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.SectionModel) variable);
        }
        else if (5 == variableId) {
            setHandle((tattoo.zentetia.handler.ItemSectionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tattoo.zentetia.model.SectionModel Item) {
        // Only stores the item: no bit is set and no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mItem = Item;
    }
    @Override
    public void setHandle(@Nullable tattoo.zentetia.handler.ItemSectionHandler Handle) {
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
            // Only clears the flags, which turns hasPendingBindings false; no view value is
            // pushed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
