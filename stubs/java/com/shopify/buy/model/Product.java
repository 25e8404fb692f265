// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy); JSON shapes: see
// dataprovider/BuyClientDefault.java.
// Product: read by Gson from the server's answer and from the app's own JSON intent extra
// ({"id", "handle", "title", "body_html", "images": [{"src"}], "variants": [...]}).
package com.shopify.buy.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Product {

    private long id;
    private String handle;
    private String title;
    @SerializedName("body_html")
    private String bodyHtml;
    private List<Image> images;
    private List<ProductVariant> variants;

    Product() {
    }

    public String getTitle() {
        return title;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    /**
     * The src of the first image, or null when the product has none.
     */
    public String getFirstImageUrl() {
        if (images == null || images.isEmpty() || images.get(0) == null) {
            return null;
        }
        return images.get(0).src;
    }

    /**
     * The lowest variant price as the server wrote it, or null when no variant has a price.
     */
    public String getMinimumPrice() {
        String lowest = null;
        BigDecimal lowestValue = null;
        for (ProductVariant variant : getVariants()) {
            if (variant == null || variant.price() == null) {
                continue;
            }
            BigDecimal value;
            try {
                value = new BigDecimal(variant.price().trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (lowestValue == null || value.compareTo(lowestValue) < 0) {
                lowestValue = value;
                lowest = variant.price();
            }
        }
        return lowest;
    }

    public List<ProductVariant> getVariants() {
        return variants == null ? new ArrayList<ProductVariant>() : variants;
    }

    static final class Image {
        String src;
    }
}
