/*
 * Immutable holder for the shop domain and API key read from a product URL, plus the fixed app ID.
 */
package tattoo.zentetia.util.shopify;

public class ShopifyConfig {


    public static final String APP_ID = "YOUR_SHOPIFY_APP_ID";
    private String apiKey = "";
    private String shop_domain = "";


    public ShopifyConfig(String shopDomain, String apiKey) {
        this.shop_domain = shopDomain;
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }



    public String getShop_domain() {
        return shop_domain;
    }


}
