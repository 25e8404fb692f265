/*
 * Fills the collection screen from a SketchCollection and a click handler. The toolbar title shows
 * the collection's name, the banner texts show the banner's header and link title, and the banner
 * frame is hidden when the banner or its image source is missing. setCollection registers the
 * collection as observed slot 0, so any property change it reports sets dirty bit 0x1 through
 * onFieldChange and schedules another pass. executeBindings copies and clears the dirty bits,
 * computes the values, and raises the branch bits 0x8 to 0x40 only in its local copy. Clicks on
 * the back area reach _internalCallbackOnClick, which forwards them to the handler when one is
 * set.
 */
package tattoo.zentetia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import tattoo.inkhunter.R;

public class CollectionFragmentViewBindingImpl extends CollectionFragmentViewBinding implements tattoo.zentetia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 10 hold the id-only views; slots 0 to 5 hold the views that carry
        // expressions.
        sViewsWithIds.put(R.id.spinner, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.bannerView, 9);
        sViewsWithIds.put(R.id.mosaic_layout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final tattoo.zentetia.ui.widget.textview.CollectionFragmentBannerTextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback7;

    public CollectionFragmentViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CollectionFragmentViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which setCollection fills through updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (tattoo.zentetia.ui.widget.textview.CollectionFragmentBannerTextViewBig) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout) bindings[10]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (tattoo.zentetia.ui.widget.textview.HeaderTextView) bindings[2]
            );
        this.bannerText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (tattoo.zentetia.ui.widget.textview.CollectionFragmentBannerTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new tattoo.zentetia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: with only 0x4 set, the 0x5 masks in executeBindings also match, so all
                // texts and the visibility are written, and the 0x4 test attaches the click
                // listener.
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
        // variable ids: 1 = handler, 7 = collection
        if (1 == variableId) {
            setHandler((tattoo.inkhunter.ui.activity.main.collection.CollectionFragment.CollectionFragmentHandler) variable);
        }
        else if (7 == variableId) {
            setCollection((tattoo.zentetia.model.SketchCollection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable tattoo.inkhunter.ui.activity.main.collection.CollectionFragment.CollectionFragmentHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 schedules a pass, but no view write checks it; the click path reads mHandler
            // at the time of the click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setCollection(@Nullable tattoo.zentetia.model.SketchCollection Collection) {
        // Moves observed slot 0 to the new collection, so that changes reported by the previous
        // collection no longer mark this binding dirty.
        updateRegistration(0, Collection);
        this.mCollection = Collection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCollection((tattoo.zentetia.model.SketchCollection) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollection(tattoo.zentetia.model.SketchCollection Collection, int fieldId) {
        // Field id 0 means that any property changed; a specific property id returns false, so no
        // rebind follows from it.
        switch (fieldId) {
            // field id 0: any property changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits together under the lock keeps a setter call made during
        // this pass from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String collectionEn_name = null;
        java.lang.String collectionBannerHeader_text = null;
        boolean collectionBannerMissing = false;
        boolean collectionBannerEmpty = false;
        tattoo.inkhunter.ui.activity.main.collection.CollectionFragment.CollectionFragmentHandler handler = mHandler;
        tattoo.zentetia.model.CollectionBanner collectionBanner = null;
        java.lang.String collectionBannerSrc = null;
        boolean collectionBannerEmptyRemoveBanner = false;
        java.lang.String collectionBannerExternal_url_title = null;
        int collectionBannerEmptyRemoveBannerImage = 0;
        tattoo.zentetia.model.SketchCollection collection = mCollection;

        // 0x5 matches either a changed collection (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (collection != null) {
                    // read collection.banner
                    collectionBanner = collection.getBanner();
                    // read collection.en_name
                    collectionEn_name = collection.getEn_name();
                }
                // With no banner, both banner texts stay null, so their views are set to null
                // text.
                if (collectionBanner != null) {
                    // read collection.banner.external_url_title
                    collectionBannerExternal_url_title = collectionBanner.getExternal_url_title();
                    // read collection.banner.header_text
                    collectionBannerHeader_text = collectionBanner.getHeader_text();
                }
                // read collection.banner == null
                collectionBannerMissing = (collectionBanner) == (null);
            // The branch bits go only into the local copy, so mDirtyFlags stays cleared; 0x40
            // records a missing banner and 0x20 a present one.
            if((dirtyFlags & 0x5L) != 0) {
                if(collectionBannerMissing) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // The source is read only when a banner exists. Otherwise collectionBannerEmpty stays
        // false, which does no harm, because a missing banner already forces the hide result
        // below.
        if ((dirtyFlags & 0x20L) != 0) {

                if (collectionBanner != null) {
                    // read collection.banner.src
                    collectionBannerSrc = collectionBanner.getSrc();
                }


                // read collection.banner.src == null
                collectionBannerEmpty = (collectionBannerSrc) == (null);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // read collection.banner == null ? true : collection.banner.src == null
                collectionBannerEmptyRemoveBanner = ((collectionBannerMissing) ? (true) : (collectionBannerEmpty));
            if((dirtyFlags & 0x5L) != 0) {
                if(collectionBannerEmptyRemoveBanner) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read collection.banner == null ? true : collection.banner.src == null ? View.GONE : View.VISIBLE
                collectionBannerEmptyRemoveBannerImage = (collectionBannerEmptyRemoveBanner) ? 8 : 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, collectionBannerHeader_text);
            // Only the frame in slot 3 is hidden or shown; bannerView in slot 9 is not touched
            // here.
            this.mboundView3.setVisibility(collectionBannerEmptyRemoveBannerImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, collectionBannerExternal_url_title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, collectionEn_name);
        }
        // 0x4 is set only by invalidateAll, so setHandler and setCollection never attach the
        // listener again; it is attached once on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        tattoo.inkhunter.ui.activity.main.collection.CollectionFragment.CollectionFragmentHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // mHandler is copied to a local before the null test, so the object tested is the one
        // called. With no handler the click is dropped, and sourceId is not consulted.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.backClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collection
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): collection.banner == null ? true : collection.banner.src == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): collection.banner == null ? true : collection.banner.src == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): collection.banner == null
        flag 6 (0x40L): collection.banner == null
    flag mapping end*/
}
