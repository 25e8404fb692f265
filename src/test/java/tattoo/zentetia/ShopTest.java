/*
 * Drives the shop and banner flows through real activities under Robolectric, against the local
 * server whose address is server.baseUrl(). Robolectric only records started activities, so each
 * test reads the started intent from the shadow and builds the next activity from it. The first
 * test follows a product link to ShopifyProductActivity, reads its views, taps checkout and checks
 * the VIEW intent, the body the server received and the checkout page. Two tests check that an
 * unknown handle starts nothing. The last test sends a banner link through the gallery's click
 * subject into WebViewActivity.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Scanner;

import tattoo.inkhunter.ui.widget.UriImageView;
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;
import tattoo.zentetia.ui.activity.WebViewActivity;
import tattoo.zentetia.ui.activity.helpfull.ShopifyProductActivity;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.list.SketchRecyclerViewNative;

/** A shop link opens the product page and Buy opens the web checkout; a banner opens the in-app web page. */
public class ShopTest extends AppTest {

    /**
     * Puts the product path on the server's base address. For example, handle "black-anchor" gives
     * baseUrl + "shop/products/black-anchor" plus the fixed query. The unknown-handle test expects
     * the app to look this up as GET /shop/products/<handle>.json.
     */
    private static String productLink(String handle) {
        return server.baseUrl() + "shop/products/" + handle + "?shop_domain=zentetia-shop.example&api_key=YOUR_SHOP_API_KEY";
    }

    @Test
    public void productLinkShowsTheProductAndBuyOpensTheCheckout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowMain = shadowOf(main);
        OpenOtherAppIntentHelpre.OpenLink(productLink("black-anchor"), main);
        // OpenLink looks the product up before starting anything, so the test polls. peek leaves
        // the intent queued for the get on the next line.
        waitFor(() -> shadowMain.peekNextStartedActivity() != null);
        Intent open = shadowMain.getNextStartedActivity();
        assertEquals(ShopifyProductActivity.class.getName(), open.getComponent().getClassName());

        // Building from the captured intent gives the product screen the extras that OpenLink put
        // in.
        ShopifyProductActivity shop = Robolectric.buildActivity(ShopifyProductActivity.class, open).setup().get();
        // The page is read by child position: child 0 wraps the image, child 1 holds the title and
        // child 2 the price. Reordering that layout breaks these indexes.
        ViewGroup page = shop.findViewById(R.id.linearLayout2);
        assertEquals("Black anchor", ((TextView) page.getChildAt(1)).getText().toString());
        assertEquals("$4.99", ((TextView) page.getChildAt(2)).getText().toString());
        assertEquals("The anchor design as a temporary tattoo sheet.",
                ((TextView) shop.findViewById(R.id.description)).getText().toString().trim());
        // The image address lies on the server's base, so the picture comes from the product data
        // the server returned.
        assertEquals(server.baseUrl() + "images/anchor.png", ((UriImageView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getUri());

        // Checkout is created on the server before the browser intent is started, so the test
        // waits for it.
        tap(shop.findViewById(R.id.checkout_button));
        waitFor(() -> shadowOf(shop).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, checkout.getAction());
        String url = checkout.getDataString();
        assertTrue(url, url.startsWith(server.baseUrl() + "shop/checkouts/"));
        // the server made that checkout of the first variant; nothing is paid in the app
        assertTrue(server.lastBody("/shop/checkouts.json").contains("\"variant_id\":90011"));
        // Fetches the checkout page itself to check its contents. The "\\A" delimiter makes the
        // Scanner return the whole stream as one token.
        try (Scanner page2 = new Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(page2.useDelimiter("\\A").next().contains("1 item(s), total 4.99"));
        }
    }

    @Test
    public void unknownHandleOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenOtherAppIntentHelpre.OpenLink(productLink("no-such-design"), main);
        // the lookup answers 404; CheckoutObservableBuilder.getProductByUrl drops lookup errors
        waitFor(() -> server.requests().contains("GET /shop/products/no-such-design.json"));
        // The wait above only shows that the lookup was sent. These five 50 ms pauses, each
        // followed by a turn of the main looper, give the 404 answer time to be handled before the
        // test asserts that nothing started.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(main.getMainLooper()).idle();
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void unknownHandleSaysTheLinkCannotBeOpened() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenOtherAppIntentHelpre.OpenLink(productLink("no-such-design"), main);
        // the lookup answers 404, and Global.launchProductActivity says so
        waitFor(() -> "Cannot open link".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void bannerWithOpenInAppOpensTheWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that MainActivity posted during setup before the banner subject is used.
        ShadowLooper.idleMainLooper();
        String link = server.baseUrl() + "pages/summer-flash-sale?openInApp=1";
        ((SketchRecyclerViewNative) main.findViewById(R.id.sketch_recycler_view)).getBannerClickSubject().onNext(link);
        // The intent is read with no wait, so the click is handled on the calling thread.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The full link, including its openInApp query, is passed through as PARAM_URL.
        assertEquals(link, open.getStringExtra(WebViewActivity.PARAM_URL));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.act_webview);
        ShadowWebView shadowView = shadowOf(view);
        assertEquals(link, shadowView.getLastLoadedUrl());
        // The page stays hidden until loading ends. Robolectric's WebView loads nothing, so the
        // test calls the client's onPageFinished itself, then expects the view to be shown and the
        // action bar to carry the page title.
        assertEquals(View.INVISIBLE, view.getVisibility());
        shadowView.getWebViewClient().onPageFinished(view, link);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(view.getTitle(), web.getSupportActionBar().getTitle());
    }
}
