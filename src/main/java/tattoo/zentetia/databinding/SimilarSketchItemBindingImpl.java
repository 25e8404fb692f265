/*
 * Binds up to two Sketch values side by side. Each image view shows its Sketch's full-size URL.
 * When the second Sketch is null, the second image is hidden and its overlay turns white. A click
 * on either image reports that image's Sketch to the shared handler. Setters record which input
 * changed as a bit in mDirtyFlags and request a rebind; executeBindings later takes and clears
 * those bits under the lock and updates only the views that depend on the set bits.
 */
package tattoo.zentetia.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tattoo.inkhunter.R;
import tattoo.zentetia.generated.callback.OnClickListener;

public class SimilarSketchItemBindingImpl extends SimilarSketchItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only black_overlay_1 is looked up by id, at slot 4. The other bound views fill slots 0
        // to 3, as the casts in the private constructor show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.black_overlay_1, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public SimilarSketchItemBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots, one per view the binding touches, and fills them from the inflated
        // tree before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SimilarSketchItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView) bindings[1]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView) bindings[2]
            );
        // The second overlay is given the tag "overlay", while the views bound below have their
        // tags cleared to null.
        this.blackOverlay2.setTag("overlay");
        this.imageContent.setTag(null);
        this.imageContent1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        // Starts a pass with only the full-invalidate bit set, which covers the item1, item2 and
        // listener branches alike, so the first pass sets every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone already satisfies the 0x9, 0xc
                // and 0x8 tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 handler bit, even though no view
            // depends on it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps property ids to setters: 6 to item1, 1 to handler, 4 to item2. Any other id returns
        // false and changes nothing, and a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setItem1((tattoo.zentetia.model.Sketch) variable);
        }
        else if (1 == variableId) {
            setHandler((tattoo.zentetia.handler.SketchItemHandler) variable);
        }
        else if (4 == variableId) {
            setItem2((tattoo.zentetia.model.Sketch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem1(@Nullable tattoo.zentetia.model.Sketch Item1) {
        this.mItem1 = Item1;
        synchronized(this) {
            // Sets the bit under the lock, so a change arriving while executeBindings runs is kept
            // for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable tattoo.zentetia.handler.SketchItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Handler changes only mark bit 0x2, which no mask in executeBindings tests; the click
            // callbacks read mHandler at the moment a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem2(@Nullable tattoo.zentetia.model.Sketch Item2) {
        this.mItem2 = Item2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so bits set by setters during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tattoo.zentetia.model.Sketch item1 = mItem1;
        java.lang.String item1FullUrl = null;
        tattoo.zentetia.handler.SketchItemHandler handler = mHandler;
        tattoo.zentetia.model.Sketch item2 = mItem2;
        java.lang.String item2FullUrl = null;
        boolean item1IsNoNull = false;
        boolean item2IsNoNull = false;
        boolean item2IsNull = false;
        int item2IsNullVisibility = 0;
        int item2IsNoNullColor = 0;
        int item1IsNoNullColor = 0;

        // Mask 0x9 means item1 (0x1) or full invalidate (0x8). For example, setItem1(sketch) gives
        // 0x1, so only this block and the imageContent update further down run.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item1 != null) {
                    // read item1.full_url
                    item1FullUrl = item1.getFull_url();
                }


                // read item1 != null
                item1IsNoNull = (item1) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(item1IsNoNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item1 != null ? @color/background_gray : @color/white
                item1IsNoNullColor = ((item1IsNoNull) ? (getColorFromResource(imageContent, R.color.background_gray)) : (getColorFromResource(imageContent, R.color.white)));
        }
        // Mask 0xc means item2 (0x4) or full invalidate (0x8). For example, setItem2(null) sets
        // 0x4: item2IsNull becomes true, so imageContent1 turns GONE with a null URI and
        // blackOverlay2 turns white.
        if ((dirtyFlags & 0xcL) != 0) {



                // read item2 == null
                item2IsNull = (item2) == (null);

                // read item2 != null
                item2IsNoNull = (item2) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(item2IsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(item2IsNoNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                if (item2 != null) {
                    // read item2.full_url
                    item2FullUrl = item2.getFull_url();
                }


                // read item2 == null ? View.GONE : View.VISIBLE
                item2IsNullVisibility = ((item2IsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read item2 != null ? @color/touch_efect : @color/white
                item2IsNoNullColor = ((item2IsNoNull) ? (getColorFromResource(blackOverlay2, R.color.touch_efect)) : (getColorFromResource(blackOverlay2, R.color.white)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.blackOverlay2, Converters.convertColorToDrawable(item2IsNoNullColor));
            this.imageContent1.setUri(item2FullUrl);
            this.imageContent1.setVisibility(item2IsNullVisibility);
        }
        // Listeners are attached only on a full invalidate, such as the one the constructor
        // triggers, because the listener objects are final and never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageContent.setOnClickListener(mCallback8);
            this.imageContent1.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.imageContent.setUri(item1FullUrl);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageContent, Converters.convertColorToDrawable(item1IsNoNullColor));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        tattoo.zentetia.handler.SketchItemHandler handler = mHandler;
        // item1
        tattoo.zentetia.model.Sketch item1 = mItem1;
        // item2
        tattoo.zentetia.model.Sketch item2 = mItem2;






        // Source 2 reports item2 and source 1 reports item1. The Sketch is passed as it stands,
        // possibly null, and nothing happens when no handler is set.
        switch(sourceId) {
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    handler.onClick(callbackArg_0, item2);
                }
                break;
            }
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {


                    handler.onClick(callbackArg_0, item1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item1
        flag 1 (0x2L): handler
        flag 2 (0x4L): item2
        flag 3 (0x8L): null
        flag 4 (0x10L): item1 != null ? @color/background_gray : @color/white
        flag 5 (0x20L): item1 != null ? @color/background_gray : @color/white
        flag 6 (0x40L): item2 == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): item2 == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): item2 != null ? @color/touch_efect : @color/white
        flag 9 (0x200L): item2 != null ? @color/touch_efect : @color/white
    flag mapping end*/
}
