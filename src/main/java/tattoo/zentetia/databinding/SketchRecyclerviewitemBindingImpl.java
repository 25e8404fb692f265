/*
 * Fills a two-image sketch row from a SectionModel. Each image shows its Sketch's small URL, the
 * blocked view shows when the model's blocket flag is set, and a click on either image passes that
 * image's Sketch to the handle. mDirtyFlags records which of item, handle or a full invalidate
 * changed. Setters set a bit and request a rebind, and executeBindings clears the bits under the
 * lock and updates only the views behind them. The handle is read at click time, so changing it
 * alters no view.
 */
package tattoo.zentetia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tattoo.inkhunter.R;
import tattoo.zentetia.generated.callback.OnClickListener;

public class SketchRecyclerviewitemBindingImpl extends SketchRecyclerviewitemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are looked up by id: wrapper, black_overlay and
        // black_overlay1 fill slots 4, 5 and 6, after the bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.wrapper, 4);
        sViewsWithIds.put(R.id.black_overlay, 5);
        sViewsWithIds.put(R.id.black_overlay1, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public SketchRecyclerviewitemBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the three bound views and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SketchRecyclerviewitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.DefaultInvisibleLinearLayout) bindings[3]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.SketchUriImageView) bindings[1]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.widget.SketchUriImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.blockedView.setTag(null);
        this.imageContent.setTag(null);
        this.imageContent1.setTag(null);
        // Slot 0 is the RelativeLayout root, which executeBindings never updates.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both the 0x5 and 0x4 tests in executeBindings, so one pass
                // updates every bound view and attaches the listeners.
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
        // Property id 2 sets the item and id 5 sets the handle; any other id returns false, and a
        // value of the wrong type fails the cast.
        if (2 == variableId) {
            setItem((tattoo.zentetia.model.SectionModel) variable);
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
    public void setItem(@Nullable tattoo.zentetia.model.SectionModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandle(@Nullable tattoo.zentetia.handler.SketchItemHandler Handle) {
        this.mHandle = Handle;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new handle triggers a
            // pass that changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps any bits set by setters during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        tattoo.zentetia.model.SectionModel item = mItem;
        java.lang.String itemSketch1SmallUrl = null;
        tattoo.zentetia.model.Sketch itemSketch1 = null;
        tattoo.zentetia.handler.SketchItemHandler handle = mHandle;
        java.lang.String itemSketchSmallUrl = null;
        boolean itemBlocket = false;
        tattoo.zentetia.model.Sketch itemSketch = null;

        // Mask 0x5 means item (0x1) or full invalidate (0x4). With a null item, both Sketch values
        // stay null and blocket stays false, so both images get a null URI and blockedView is
        // GONE.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                // read item.sketch_1
                itemSketch1 = item.getSketch1();
                // read item.sketch
                itemSketch = item.getSketch();
                // read item.blocket
                itemBlocket = item.getBlocket();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemBlocket) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // A model can carry one Sketch without the other; the missing one leaves its URL
                // null, and its image receives null.
                if (itemSketch1 != null) {
                    // read item.sketch_1.small_url
                    itemSketch1SmallUrl = itemSketch1.getSmall_url();
                }
                if (itemSketch != null) {
                    // read item.sketch.small_url
                    itemSketchSmallUrl = itemSketch.getSmall_url();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Every item pass shows blockedView only when item.blocket is true.
            this.blockedView.setVisibility(itemBlocket ? android.view.View.VISIBLE : android.view.View.GONE);
            this.imageContent.setUri(itemSketchSmallUrl);
            this.imageContent1.setUri(itemSketch1SmallUrl);
        }
        // Listeners are set only on a full invalidate; setItem alone (0x1) skips this block,
        // because the listener objects never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageContent.setOnClickListener(mCallback3);
            this.imageContent1.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        tattoo.zentetia.model.SectionModel item = mItem;
        // handle
        tattoo.zentetia.handler.SketchItemHandler handle = mHandle;
        // handle != null
        boolean handleJavaLangObjectNull = false;



        // A click does nothing when the handle or the item is null. Otherwise the handle receives
        // the clicked view and either item.getSketch() for source 1 or item.getSketch1() for
        // source 2, with no null check on that Sketch.
        switch(sourceId) {
            case 1: {

                // handle != null
                handleJavaLangObjectNull = (handle) != (null);
                // handle != null
                if (handleJavaLangObjectNull) {


                    // item != null
                    itemJavaLangObjectNull = (item) != (null);
                    // item != null
                    if (itemJavaLangObjectNull) {


                        handle.onClick(callbackArg_0, item.getSketch());
                    }
                }
                break;
            }
            case 2: {

                // handle != null
                handleJavaLangObjectNull = (handle) != (null);
                // handle != null
                if (handleJavaLangObjectNull) {


                    // item != null
                    itemJavaLangObjectNull = (item) != (null);
                    // item != null
                    if (itemJavaLangObjectNull) {


                        handle.onClick(callbackArg_0, item.getSketch1());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): handle
        flag 2 (0x4L): null
        flag 3 (0x8L): item.blocket
        flag 4 (0x10L): item.blocket
    flag mapping end*/
}
