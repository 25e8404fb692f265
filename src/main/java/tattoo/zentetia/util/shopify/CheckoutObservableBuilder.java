/*
 * Turns a product page URL into a Shopify checkout web URL using RxJava 1 streams. The shop domain
 * and API key are read from the URL's query, a client is built from them, the product is fetched
 * by its handle, and each product is paired with its client. The checkout stream switches from
 * that product to a newly created checkout and emits only the checkout's web URL.
 */
package tattoo.zentetia.util.shopify;

import com.shopify.buy.model.Checkout;
import com.shopify.buy.model.Product;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CheckoutObservableBuilder {
    // Get a product from a URL.
    public static Observable<Object> getProductByUrl(final String productUrl) {

        // buildShopify emits a single client, so this switchMap leads to a single product lookup
        // that uses the same client.
        return ShopifyBuilder.buildShopify(ShopifyUtil.fromUrl(productUrl)).switchMap(new Func1<Shopify, Observable<?>>() {
            @Override
            public Observable<?> call(final Shopify shopify) {
                String productHandle = "";
                // If the URL is malformed, the stack trace is printed and the empty handle is
                // still passed to the lookup.
                try {
                    productHandle = ShopifyUtil.getProductHandleFromUrl(productUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final rx.Observable<Product> productByHandle = shopify.getBuyClient().getProductByHandle(productHandle);

                // This inner stream never completes. Errors from the lookup are passed
                // on to the subscriber.
                return Observable.create(new Observable.OnSubscribe<Shopify.ShopifyProduct>() {
                    @Override
                    public void call(final Subscriber<? super Shopify.ShopifyProduct> subscriber) {
                        productByHandle.subscribe(new Action1<Product>() {
                            @Override
                            public void call(Product product) {
                                // Keeping the client with the product lets createCheckout run
                                // later against the same shop and key.
                                subscriber.onNext(new Shopify.ShopifyProduct(shopify, product));
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                subscriber.onError(error);
                            }
                        });
                    }
                });
            }
        });

    }

    public static Observable<String> getUrlCheckout(final  String productUrl) {

        // Because of switchMap, a newer product cancels a checkout request that is still pending
        // for an older one.
        final Observable<?> objectObservable  = getProductByUrl(productUrl).switchMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object shopifyProduct) {

                // Only paired products become checkout requests.
                if (shopifyProduct instanceof Shopify.ShopifyProduct) {
                    final Shopify.ShopifyProduct product = (Shopify.ShopifyProduct) shopifyProduct;
                    return product.getShopify().createCheckout(product.getProduct());
                }
                return null;
            }
        });

        // Each subscription here subscribes to the inner chain again, which rebuilds the client.
        // Only the web URL is passed on, and completion is never forwarded to the subscriber.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // Errors reach the outer subscriber through doOnError. The empty error action
                // below is still needed, because RxJava 1 throws OnErrorNotImplementedException
                // when subscribe is given no error handler.
                objectObservable.doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Items that are not Checkout objects are dropped silently.
                        if (o instanceof Checkout)
                            subscriber.onNext(((Checkout) o).getWebUrl());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // already passed on by doOnError
                    }
                });
            }
        });
    }
}
