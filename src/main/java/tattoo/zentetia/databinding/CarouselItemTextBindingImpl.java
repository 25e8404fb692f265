/*
 * Concrete binding that shows an item's text in a carousel cell, or a placeholder string when that
 * text is null or empty. setItem registers the item as observable slot 0, so its property changes
 * arrive through onFieldChange and onChangeItem, which OR flags into the shared mask.
 * executeBindings then takes the mask and, on any of the item, item.text or full-refresh bits,
 * recomputes the displayed string and sets it on textView. Each access to the mask happens under
 * synchronized(this).
 */
package tattoo.zentetia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tattoo.zentetia.R;

public class CarouselItemTextBindingImpl extends CarouselItemTextBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only selected_line is mapped by id, to slot 2; slot 1, textView, is bound to the item
        // text and placed without an entry here, and slot 0 is the root.
        sViewsWithIds.put(R.id.selected_line, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CarouselItemTextBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, textView and selectedLine.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarouselItemTextBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives the item observable slot 0; textView comes from slot 1 and
        // selectedLine from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on the root and textView are cleared once mapping is done.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the 0x7 test in executeBindings includes it, so the
                // placeholder or text is set even before any item exists.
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
        // Variable id 2 is item; other ids return false and leave the binding unchanged.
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
        // Moves observation of slot 0 to the new item, so later property changes of this object,
        // not the previous one, dirty the binding; null stops observation.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 2 to listeners before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 (the whole item) sets 0x1 and field 8 (its text property) sets 0x2; both return true
     * so the base class schedules a rebind, while other ids are ignored.
     */
    private boolean onChangeItem(tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel Item, int fieldId) {
        // 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 8: id of the "text" property
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Copy and clear under the lock, so changes during the pass set fresh bits.
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingAdaptersTextViewBindingAdapterSetTextViewStringEmptyItemTextTextViewResourcesGetString = null;
        java.lang.String itemText = null;
        tattoo.zentetia.ui.activity.helpfull.designfromtext.TextBinderModel item = mItem;
        // Starts false, but is recomputed whenever the block below runs.
        java.lang.Boolean itemTextEmpty = false;

        // 0x7 covers item (0x1), item.text (0x2) and full refresh (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                // A null item leaves itemText null, which the length check below treats as empty.
                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }


                // read item.text is null or empty
                itemTextEmpty = (itemText != null ? itemText.length() : 0) == 0;
            // Records the chosen branch in the local copy only: 0x10 for empty text, 0x8
            // otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                // For example text "" or null has length 0, sets 0x10 and shows the
                // empty_text_create_design string from textView's resources; text "ROSE" has
                // length 4, sets 0x8 and is shown as is.
                if(itemTextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.text empty ? @string/empty_text_create_design : item.text
                androidDatabindingAdaptersTextViewBindingAdapterSetTextViewStringEmptyItemTextTextViewResourcesGetString = itemTextEmpty ? (textView.getResources().getString(R.string.empty_text_create_design)) : (itemText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so repeated passes with the same value do not reset it.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, androidDatabindingAdaptersTextViewBindingAdapterSetTextViewStringEmptyItemTextTextViewResourcesGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.text
        flag 2 (0x4L): null
        flag 3 (0x8L): item.text not empty
        flag 4 (0x10L): item.text empty
    flag mapping end*/
}
