// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy); JSON shapes: see
// dataprovider/BuyClientDefault.java.
// Checkout: made from a cart, sent by BuyClient.createCheckout as {"line_items", "web_return_to_url",
// "web_return_to_label"}; the server's answer fills web_url (and token).
package com.shopify.buy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Checkout {

    @SerializedName("line_items")
    private List<Cart.LineItem> lineItems;
    @SerializedName("web_return_to_url")
    private String webReturnToUrl;
    @SerializedName("web_return_to_label")
    private String webReturnToLabel;
    @SerializedName("web_url")
    private String webUrl;
    private String token;

    private Checkout() {
        lineItems = new ArrayList<>();
    }

    public Checkout(Cart cart) {
        lineItems = cart == null ? new ArrayList<Cart.LineItem>() : cart.lineItems();
    }

    public void setWebReturnToLabel(String webReturnToLabel) {
        this.webReturnToLabel = webReturnToLabel;
    }

    public void setWebReturnToUrl(String webReturnToUrl) {
        this.webReturnToUrl = webReturnToUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
