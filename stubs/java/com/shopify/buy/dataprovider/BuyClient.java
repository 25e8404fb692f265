// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy), REST over plain HTTP + JSON; see
// dataprovider/BuyClientDefault.java for the two requests and their JSON shapes.
// BuyClient: the two calls the project makes. Results arrive on the Android main thread.
package com.shopify.buy.dataprovider;

import com.shopify.buy.model.Checkout;
import com.shopify.buy.model.Product;

import rx.Observable;

public interface BuyClient {

    Observable<Product> getProductByHandle(String handle);

    Observable<Checkout> createCheckout(Checkout checkout);
}
