/*
 * Wraps a Shopify BuyClient and creates a single-item checkout from a product. ShopifyProduct
 * pairs a product with the Shopify that fetched it, so checkout uses the same client.
 */
package tattoo.zentetia.util.shopify;

import com.shopify.buy.dataprovider.BuyClient;
import com.shopify.buy.model.Cart;
import com.shopify.buy.model.Checkout;
import com.shopify.buy.model.Product;

import rx.Observable;

public class Shopify {

    private BuyClient buyClient;

    public Shopify(BuyClient buyClient) {
        this.buyClient = buyClient;
    }

    public BuyClient getBuyClient() {
        return buyClient;
    }


    public Observable<Checkout> createCheckout(Product product) {
        Cart cart = new Cart();
        // The product must have at least one variant, and only the first one goes into the cart.
        cart.addVariant(product.getVariants().get(0));
        Checkout checkout = new Checkout(cart);
        //Return information
        checkout.setWebReturnToLabel("Return to ZENTETIA");
        // These two settings give the web checkout a return button with this label that leads to
        // this custom-scheme URL.
        checkout.setWebReturnToUrl("zentetia://");

        return buyClient.createCheckout(checkout);
    }



    /**
     * An immutable pair that the checkout chain carries from product lookup to checkout creation.
     */
    public static class ShopifyProduct {

        private final Shopify shopify;
        private final Product product;

        public ShopifyProduct(Shopify shopify,  Product product) {
            this.shopify = shopify;
            this.product = product;
        }

        public Shopify getShopify() {
            return shopify;
        }

        public Product getProduct() {
            return product;
        }
    }
}
