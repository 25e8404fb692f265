// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy); JSON shapes: see
// dataprovider/BuyClientDefault.java.
// ProductVariant: one buyable variant of a product, as Gson reads it ({"id", "title", "price"}).
package com.shopify.buy.model;

public class ProductVariant {

    private long id;
    private String title;
    private String price;

    ProductVariant() {
    }

    long id() {
        return id;
    }

    String price() {
        return price;
    }
}
