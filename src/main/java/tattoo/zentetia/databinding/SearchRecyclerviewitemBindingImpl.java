/*
 * Binds one search result row holding up to two images. The three setters store item1, handler or
 * item2, set their own dirty bit (0x1, 0x2, 0x4) and request a rebind. executeBindings then
 * updates only the view groups whose mask matches: 0x9 for item1's image and background, 0xc for
 * item2's image, visibility and overlay, and 0x8 for click listeners. Clicks on either image come
 * back through _internalCallbackOnClick, which reads the handler and items at click time.
 */
package tattoo.zentetia.databinding;

import android.view.View;

import tattoo.zentetia.R;

@SuppressWarnings("unchecked")
public class SearchRecyclerviewitemBindingImpl extends SearchRecyclerviewitemBinding implements tattoo.zentetia.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only black_overlay_1 is found by id, into slot 4. It has no bound value, so its tag is
        // left alone while slots 0 to 3 get their tags cleared.
        sViewsWithIds.put(R.id.black_overlay_1, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public SearchRecyclerviewitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are used: root layout 0, image views 1 and 2, the bound overlay 3 and the
        // id-only overlay 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchRecyclerviewitemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView) bindings[1]
            , (tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView) bindings[2]
            );
        this.blackOverlay2.setTag(null);
        this.imageContent.setTag(null);
        this.imageContent1.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new tattoo.zentetia.generated.callback.OnClickListener(this, 2);
        mCallback1 = new tattoo.zentetia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listeners. It also passes both item
                // masks, so one such pass rebinds every view.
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
        // Ids 6, 1 and 4 select item1, handler and item2; an unknown id returns false.
        if (6 == variableId) {
            setItem1((tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image) variable);
        }
        else if (1 == variableId) {
            setHandler((tattoo.zentetia.handler.SearchItemHandler) variable);
        }
        else if (4 == variableId) {
            setItem2((tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem1(tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image Item1) {
        this.mItem1 = Item1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHandler(tattoo.zentetia.handler.SearchItemHandler Handler) {
        // Bit 0x2 is in none of the masks in executeBindings, so this rebind changes no view. The
        // new handler is read when a click arrives.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItem2(tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image Item2) {
        this.mItem2 = Item2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass leaves its bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image item1 = mItem1;
        tattoo.zentetia.handler.SearchItemHandler handler = mHandler;
        tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image item2 = mItem2;
        boolean item1NotNull = false;
        int item1Background = 0;
        java.lang.String item1Uri = null;
        boolean item2IsNull = false;
        boolean item2NotNull = false;
        java.lang.String item2Uri = null;
        int item2Visibility = 0;
        int overlay2Background = 0;

        // 0x9 is item1's bit plus the full-refresh bit. Example: if only setItem1 was called,
        // dirtyFlags is 0x1. Then 0x1 & 0x9 = 0x1, so item1's URI and background are recomputed,
        // while 0x1 & 0xc = 0 leaves the second image untouched.
        if ((dirtyFlags & 0x9L) != 0) {
                // read item1.getUri()
                if (item1 != null) {
                    item1Uri = item1.getUri();
                }

                // A null item1 still runs this branch: its URI stays null and the background
                // becomes white instead of background_gray.
                item1NotNull = (item1) != (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(item1NotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // item1 != null ? @color/background_gray : @color/white
                item1Background = item1NotNull ? getColorFromResource(this.imageContent, R.color.background_gray) : getColorFromResource(this.imageContent, R.color.white);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Both results come from item2 alone. With item2 null, the second image gets
                // visibility 8 (GONE), a null URI and a white overlay. Otherwise it is visible (0)
                // and the overlay takes the touch_efect color.
                item2IsNull = (item2) == (null);
                item2NotNull = (item2) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(item2IsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(item2NotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                if (item2 != null) {
                    // read item2.getUri()
                    item2Uri = item2.getUri();
                }

                // item2 == null ? View.GONE : View.VISIBLE
                item2Visibility = item2IsNull ? 8 : 0;

                // item2 != null ? @color/touch_efect : @color/white
                overlay2Background = getColorFromResource(this.blackOverlay2, item2NotNull ? R.color.touch_efect : R.color.white);
        }
        // Uses the same 0xc mask as the computation above, so these writes run just when the
        // values were recomputed, and a handler-only change (0x2) skips them.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.blackOverlay2, android.databinding.adapters.Converters.convertColorToDrawable(overlay2Background));
            this.imageContent1.setUri(item2Uri);
            this.imageContent1.setVisibility(item2Visibility);
        }
        // The listener objects never change, so they are attached only on a full refresh, not on
        // each item change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageContent.setOnClickListener(mCallback1);
            this.imageContent1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.imageContent.setUri(item1Uri);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.imageContent, android.databinding.adapters.Converters.convertColorToDrawable(item1Background));
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerNotNull = false;
        // handler
        tattoo.zentetia.handler.SearchItemHandler handler = mHandler;
        // item2
        tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image item2 = mItem2;
        // handler != null
        boolean handlerNotNull1 = false;
        // item1
        tattoo.zentetia.api.bing.RemoteSearch.ResultImageSearch.Image item1 = mItem1;



        // Source id 1 comes from imageContent and reports item1; id 2 comes from imageContent1 and
        // reports item2. With a null handler the click does nothing.
        switch(sourceId) {
            case 2: {
                // handler != null
                handlerNotNull1 = (handler) != (null);
                if (handlerNotNull1) {



                    handler.itemClick(callbackArg_0, item2);
                }
                break;
            }
            case 1: {
                // handler != null
                handlerNotNull = (handler) != (null);
                if (handlerNotNull) {



                    handler.itemClick(callbackArg_0, item1);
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
        flag 4 (0x10L): item1 == null
        flag 5 (0x20L): item1 != null
        flag 6 (0x40L): item2 != null
        flag 7 (0x80L): item2 == null
        flag 8 (0x100L): item2 == null
        flag 9 (0x200L): item2 != null
    flag mapping end*/
}
