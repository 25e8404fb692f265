/*
 * Concrete binding that copies fields of a Shopify Product onto the product screen. Six views are
 * mapped by id and five more, the root and four views that take product values, sit at fixed
 * positions, giving an eleven-slot array that the private constructor splits between the parent's
 * fields and three private views. setProduct stores the product, sets dirty flag 0x1 and requests
 * a rebind; executeBindings later takes the mask under the lock and, when 0x1 or the full-refresh
 * flag 0x2 is set, reads image URL, title, minimum price and body HTML and pushes them to four
 * views. The product itself is not observed, so only a new setProduct call refreshes the screen.
 */
package tattoo.zentetia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zentetia.app.R;

public class ActivityShopifyProductBindingImpl extends ActivityShopifyProductBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bound values are listed, at slots 5 to 10; slots 0 to 4 hold the root
        // and the four views that receive product values, which are placed without an entry here.
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(tattoo.zentetia.R.id.squareLinearLayout, 6);
        sViewsWithIds.put(tattoo.zentetia.R.id.linearLayout2, 7);
        sViewsWithIds.put(tattoo.zentetia.R.id.scrollView, 8);
        sViewsWithIds.put(tattoo.zentetia.R.id.checkout_wrapper, 9);
        sViewsWithIds.put(tattoo.zentetia.R.id.checkout_button, 10);
    }
    // views
    @NonNull
    private final tattoo.inkhunter.ui.widget.UriImageView mboundView1;
    /**
     * Slots 1 to 3 are kept only in this class: slot 1 shows the first product image, slot 2 the
     * title and slot 3 the price text.
     */
    @NonNull
    private final tattoo.zentetia.ui.widget.textview.shopify.TitleTextView mboundView2;
    @NonNull
    private final tattoo.zentetia.ui.widget.textview.shopify.PriceTextView mboundView3;

    public ActivityShopifyProductBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 4 for the root and bound views, 5 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShopifyProductBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for change notices, so edits inside a Product
        // object reach the screen only when setProduct is called again.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (tattoo.zentetia.ui.widget.textview.shopify.DescriptionTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (tattoo.zentetia.ui.activity.main.widget.TopToolbar) bindings[5]
            );
        // The root and each bound view have their tag cleared once mapping is done.
        this.activityShopifyProduct.setTag(null);
        this.description.setTag(null);
        this.mboundView1 = (tattoo.inkhunter.ui.widget.UriImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (tattoo.zentetia.ui.widget.textview.shopify.TitleTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (tattoo.zentetia.ui.widget.textview.shopify.PriceTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag; executeBindings tests 0x3, so this bit alone makes
                // it rewrite all four views even with a null product.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 3 is product; for any other id the value is ignored and false is returned.
        boolean variableSet = true;
        // 3: id of the "product" variable
        if (3 == variableId) {
            setProduct((com.shopify.buy.model.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.shopify.buy.model.Product Product) {
        // The field is written before the dirty flag and rebind request, so the pass that follows
        // reads the new product; null is accepted and leaves the four read values null.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that bindable property 3 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist here, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; a setProduct during the pass sets new bits and causes
            // another pass.
            mDirtyFlags = 0;
        }
        // Starting values; with a null product the four reads stay null, but the price string is
        // still built below.
        java.lang.String productMinimumPriceConcatStringZero = "";
        java.lang.String productMinimumPrice = null;
        java.lang.String productFirstImageUrl = null;
        java.lang.String productBodyHtml = null;
        java.lang.String productTitle = null;
        com.shopify.buy.model.Product product = mProduct;

        // Runs for the product flag 0x1, the full-refresh flag 0x2 or the all-ones initial mask;
        // the price text is "$" followed by minimumPrice, so "19.99" gives "$19.99".
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product, image URL, title, price and body HTML all stay null.
                if (product != null) {
                    // read product.firstImageUrl
                    productFirstImageUrl = product.getFirstImageUrl();
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.minimumPrice
                    productMinimumPrice = product.getMinimumPrice();
                    // read product.bodyHtml
                    productBodyHtml = product.getBodyHtml();
                }


                // read ("$" + product.minimumPrice)
                productMinimumPriceConcatStringZero = ("$") + (productMinimumPrice);
        }
        // Same mask test as the compute block, so views are updated only in passes that recomputed
        // the values.
        if ((dirtyFlags & 0x3L) != 0) {

            // Body HTML goes to the description's setHtmltext and the first image URL to setUri;
            // title and price go through TextViewBindingAdapter.setText, which leaves the text
            // alone when it already matches.
            this.description.setHtmltext(productBodyHtml);
            this.mboundView1.setUri(productFirstImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productMinimumPriceConcatStringZero);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
