/*
 * Concrete binding for the create-design layout: it maps nine views by id plus the root
 * LinearLayout into a ten-slot array and hands them to the abstract parent. Dirty state is one
 * long bitmask shared by invalidateAll, hasPendingBindings, onChangeItem and executeBindings, each
 * touching it under synchronized(this). The item variable is stored by setItem, and changes
 * reported for local field 0 set flag 0x1. executeBindings here only takes and clears the mask
 * without setting any view value.
 */
package tattoo.zentetia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zentetia.app.R;

public class ActivityCreateDesignBindingImpl extends ActivityCreateDesignBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so ids start at
        // 1, and these slots have to agree with the indices cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(tattoo.zentetia.R.id.toolbar_back, 2);
        sViewsWithIds.put(tattoo.zentetia.R.id.toolbar_title, 3);
        sViewsWithIds.put(tattoo.zentetia.R.id.activity_create_design, 4);
        sViewsWithIds.put(tattoo.zentetia.R.id.textArea, 5);
        sViewsWithIds.put(tattoo.zentetia.R.id.text_image, 6);
        sViewsWithIds.put(tattoo.zentetia.R.id.textView, 7);
        sViewsWithIds.put(tattoo.zentetia.R.id.carousel, 8);
        sViewsWithIds.put(tattoo.zentetia.R.id.accept_decline, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateDesignBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 10 slots: the root at index 0 and each id listed in
        // sViewsWithIds at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCreateDesignBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observable slot 0 for the item, the only localFieldId
        // onFieldChange handles; for example toolbar comes from slot 1 and acceptDecline from slot
        // 9.
        super(bindingComponent, root, 1
            , (tattoo.zentetia.ui.activity.helpfull.designfromtext.AcceptDecline) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (tattoo.zentetia.ui.activity.helpfull.designfromtext.Carousel) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (tattoo.zentetia.ui.activity.helpfull.designfromtext.ImagedTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (tattoo.zentetia.ui.widget.textview.HeaderTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so earlier bits are replaced by 0x2, the flag for a
                // full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for variable id 2, the item; for any other id the value is ignored and
        // false tells the caller this binding has no such variable.
        boolean variableSet = true;
        // 2: id of the "item" variable
        if (2 == variableId) {
            setItem((tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel Item) {
        // Only stores the model: no observer is registered for it and no dirty flag or rebind
        // request follows, so this call alone does not refresh anything.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item; true tells the base class the binding is now dirty.
                return onChangeItem((tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the whole item, sets flag 0x1 and returns true; any other
     * property id is ignored and returns false.
     */
    private boolean onChangeItem(tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel Item, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so changes arriving during the pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
