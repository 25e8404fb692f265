package tattoo.zentetia.camera.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import tattoo.zentetia.Global;
import tattoo.zentetia.util.shopify.ShopifyUtil;

/**
 * Opens the links of designs, collections and banners.
 */
public class OpenOtherAppIntentHelpre {

    /**
     * A shop product link opens the product screen; any other link opens in the browser.
     */
    public static void OpenLink(String url, Context context) {
        if (url == null || url.isEmpty() || context == null) {
            return;
        }
        if (ShopifyUtil.fromUrl(url) != null) {
            ((Global) context.getApplicationContext()).launchProductActivity(url, context);
            return;
        }
        launchBrowser(url, context);
    }

    public static void launchBrowser(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
