/*
 * Parses Shopify parameters out of product URLs. fromUrl builds the client config from query
 * values, and getProductHandleFromUrl finds which product to fetch.
 */
package tattoo.zentetia.util.shopify;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import tattoo.zentetia.util.URLUtil;

public class ShopifyUtil {


    /**
     * Returns null for a malformed URL or when the shop_domain or api_key query key is missing.
     */
    public static ShopifyConfig fromUrl(String url) {
        try {
            Map<String, String> splitQuery = URLUtil.splitQuery(new URL(url));
            String shopDomain =  splitQuery.get("shop_domain");
            if (shopDomain != null && splitQuery.containsKey("api_key")) {
                return new ShopifyConfig(shopDomain, splitQuery.get("api_key"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String  getProductHandleFromUrl(String productUrl) throws MalformedURLException {
        URL url = new URL(productUrl);
        // For example, the path "/products/rose" splits into "", "products" and "rose", giving the
        // handle "rose".
        String[] pathSegments = url.getPath().split("\\/");
        // A path of "/" splits into an empty array, because trailing empty strings are removed, so
        // null is returned.
        if (pathSegments.length == 0) {
            return null;
        }
        String handle = pathSegments[pathSegments.length-1];
        try {
            Map<String, String> splitQuery = URLUtil.splitQuery(new URL(productUrl));
            // A handle query value wins over the path, so "/products/rose?handle=lily" gives
            // "lily".
            if (splitQuery.containsKey("handle")) {
                handle = splitQuery.get("handle");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return handle;
    }
}
