// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy); JSON shapes: see
// dataprovider/BuyClientDefault.java.
// Cart: variants with quantities; adding a variant that is already there raises its quantity.
package com.shopify.buy.model;

import java.util.ArrayList;
import java.util.List;

public class Cart {

    private final List<LineItem> lineItems = new ArrayList<>();

    public Cart() {
    }

    public void addVariant(ProductVariant variant) {
        if (variant == null) {
            throw new IllegalArgumentException("variant must not be null");
        }
        for (LineItem item : lineItems) {
            if (item.variantId == variant.id()) {
                item.quantity++;
                return;
            }
        }
        lineItems.add(new LineItem(variant.id(), 1));
    }

    List<LineItem> lineItems() {
        List<LineItem> copy = new ArrayList<>();
        for (LineItem item : lineItems) {
            copy.add(new LineItem(item.variantId, item.quantity));
        }
        return copy;
    }

    static final class LineItem {
        @com.google.gson.annotations.SerializedName("variant_id")
        long variantId;
        int quantity;

        LineItem(long variantId, int quantity) {
            this.variantId = variantId;
            this.quantity = quantity;
        }
    }
}
