/*
 * Implements the group header binding. From a SketchCollection it sets the title text; the follow
 * view's text, visibility and padding; and whether the lock view shows. Clicks on the lock and
 * follow views go to the HeaderHandler. The item is registered as observable field 0, so a
 * property change on the collection, and not only setItem, reaches onChangeItem and sets dirty
 * bits. The bits are 0x1 for item or all properties, 0x2 for handler, 0x4 for item property 9 and
 * 0x8 for a full refresh. executeBindings reads them once and applies only the groups selected by
 * masks 0x9 or 0xd.
 */
package tattoo.zentetia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import tattoo.zentetia.R;

public class SketchrecyclerviewGroupBindingImpl extends SketchrecyclerviewGroupBinding implements tattoo.zentetia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the wrapper is found by id, into slot 5. Slots 1 to 4 are the follow frame, follow
        // text, lock frame and title, found from their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.textWrapper, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Source id 2 belongs to the lock view and source id 1 to the follow view, matching the switch
     * in _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback1;

    public SketchrecyclerviewGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SketchrecyclerviewGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that setItem registers the item in.
        super(bindingComponent, root, 1
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleFrameLayout) bindings[3]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleFrameLayout) bindings[1]
            , (tattoo.zentetia.ui.widget.textview.GalleryHeaderTextView) bindings[4]
            , (tattoo.zentetia.ui.widget.textview.GalleryHeaderUnderlinedTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.imageLock.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rectFollow.setTag(null);
        this.textView.setTag(null);
        this.textViewFollow1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new tattoo.zentetia.generated.callback.OnClickListener(this, 2);
        mCallback1 = new tattoo.zentetia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listeners. Because it is part of
                // both masks 0x9 and 0xd, it also makes every view value recompute.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.SketchCollection) variable);
        }
        else if (1 == variableId) {
            // The handler uses id 1, not 5 as in the sketch item bindings.
            setHandler((tattoo.zentetia.handler.HeaderHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable tattoo.zentetia.model.SketchCollection Item) {
        // Moves the observer from the previous collection to the new one before storing it, so
        // later property changes of this item arrive in onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable tattoo.zentetia.handler.HeaderHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings; the click callbacks read mHandler at click
            // time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered item, exists, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((tattoo.zentetia.model.SketchCollection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(tattoo.zentetia.model.SketchCollection Item, int fieldId) {
        // fieldId 0 means all properties changed and is treated like a new item. fieldId 9 sets
        // 0x4, which only re-reads the locked state and the lock view's visibility. Any other
        // property returns false and so requests no rebind.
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
        java.lang.String itemEnName = null;
        tattoo.zentetia.model.SketchCollection item = mItem;
        boolean itemExternal_url_titleLowerCaseEqualsBuy = false;
        int itemExternal_url_titleLength = 0;
        float rectFollowAndroidDimenPadding_normalRectFollowAndroidDimenPadding_null = 0f;
        boolean itemLocked = false;
        boolean itemExternal_url_titleLengthEq0 = false;
        int itemExternal_url_titleLengthEq0ViewINVISIBLEViewVISIBLE = 0;
        boolean itemExternal_url_titleLengthGt0 = false;
        java.lang.String itemExternal_url_title = null;
        int itemLockedViewGONEViewVISIBLE = 0;
        java.lang.String itemExternal_url_titleToLowerCase = null;

        // Mask 0xd covers item, property 9 and full refresh. The nested 0x9 block skips changes
        // that are only to property 9. In that case the text values keep their defaults, but they
        // are not applied either, because applying them below is gated by the same 0x9 mask.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                if (item != null) {
                    // read item.en_name
                    itemEnName = item.getEn_name();
                    // read item.external_url_title
                    itemExternal_url_title = item.getExternal_url_title();
                }


                // A null item or null title leaves the length at 0 and the lowercase copy null.
                // That gives INVISIBLE, padding_null and a false buy test.
                if (itemExternal_url_title != null) {
                    // read item.external_url_title.length()
                    itemExternal_url_titleLength = itemExternal_url_title.length();
                    // read item.external_url_title.toLowerCase()
                    itemExternal_url_titleToLowerCase = itemExternal_url_title.toLowerCase();
                }


                // read item.external_url_title.length() > 0
                itemExternal_url_titleLengthGt0 = (itemExternal_url_titleLength) > (0);
                // read item.external_url_title.length() == 0
                itemExternal_url_titleLengthEq0 = (itemExternal_url_titleLength) == (0);
                // read item.external_url_title.toLowerCase().equals("buy")
                itemExternal_url_titleLowerCaseEqualsBuy = (itemExternal_url_titleToLowerCase) != null ? itemExternal_url_titleToLowerCase.equals("buy") : false;
            // The 0x10/0x20, 0x400/0x800, 0x100/0x200 and 0x40/0x80 bits only mark which branch
            // each test took in the local copy; mDirtyFlags is unaffected.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemExternal_url_titleLengthGt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemExternal_url_titleLengthEq0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemExternal_url_titleLowerCaseEqualsBuy) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // The length was taken before the title is blanked. So a title of "Buy" (length 3,
                // lowercase buy) keeps the follow frame VISIBLE with padding_normal while its text
                // becomes empty. The test ignores case because it uses the lowercased copy.
                if (itemExternal_url_titleLowerCaseEqualsBuy) {
                        itemExternal_url_title = "";
                }



                // read item.external_url_title.length() > 0 ? @dimen/padding_normal : @dimen/padding_null
                rectFollowAndroidDimenPadding_normalRectFollowAndroidDimenPadding_null = itemExternal_url_titleLengthGt0 ? rectFollow.getResources().getDimension(R.dimen.padding_normal) : rectFollow.getResources().getDimension(R.dimen.padding_null);

                // read item.external_url_title.length() == 0 ? View.INVISIBLE : View.VISIBLE
                itemExternal_url_titleLengthEq0ViewINVISIBLEViewVISIBLE = itemExternal_url_titleLengthEq0 ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }

                // Read for any of the 0xd bits. A null item counts as unlocked, so imageLock is
                // GONE.
                if (item != null) {
                    // read item.locked
                    itemLocked = item.isLocked();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(itemLocked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read item.locked ? View.VISIBLE : View.GONE
                itemLockedViewGONEViewVISIBLE = itemLocked ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Listeners are attached only on a full refresh. They read mItem and mHandler when
        // clicked, so new variables need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageLock.setOnClickListener(mCallback2);
            this.rectFollow.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // INVISIBLE rather than GONE keeps the follow frame's space in the layout when there
            // is no title.
            this.rectFollow.setVisibility(itemExternal_url_titleLengthEq0ViewINVISIBLEViewVISIBLE);
            this.textViewFollow1.setText(itemExternal_url_title);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Also runs for property 9 changes, which is why itemLocked is read outside the 0x9
            // block.
            this.imageLock.setVisibility(itemLockedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both padding dimensions are taken from rectFollow's resources, and
            // ViewBindingAdapter.setPadding applies the chosen one to all four sides.
            android.databinding.adapters.ViewBindingAdapter.setPadding(this.rectFollow, rectFollowAndroidDimenPadding_normalRectFollowAndroidDimenPadding_null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemEnName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // item
                tattoo.zentetia.model.SketchCollection item = mItem;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                tattoo.zentetia.handler.HeaderHandler handler = mHandler;



                // Without a handler the lock click is dropped. The item is passed as read and may
                // be null.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onUnlockClick(callbackArg_0, item);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // item
                tattoo.zentetia.model.SketchCollection item = mItem;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                tattoo.zentetia.handler.HeaderHandler handler = mHandler;



                // Follow clicks get the same null guard and call followClick with the item as
                // currently stored.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.followClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
}
