package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;
import tattoo.zentetia.store.ImageBannerStore;
import tattoo.zentetia.store.sketch.SketchStoreState;
import tattoo.zentetia.ui.activity.WebViewActivity;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.util.SharedPrefHelper;

/** The gallery tab against the stand-in server (two collections a page). */
public class GalleryTest extends AppTest {

    static final List<String> FIRST_PAGE = Arrays.asList("banner",
            "Stars & Sky @stars_and_sky", "mosaic 6", "Sea [lock] @sea_ink", "mosaic 4");

    /** The first page of collections: headers (title, lock, follow link) and mosaics, most-liked design big. */
    @Test
    public void showsTheServersFirstPage() {
        MainActivity activity = startWithBanner();
        RecyclerView list = list(activity);
        assertEquals(FIRST_PAGE, rows(list, 0, 5));
        assertTrue(server.requests().contains("GET /dashboard-app/dashboard/releaseFolder/tattoos5/collections_1.json"));
        // of Stars & Sky's six designs the two most liked take the big cells (positions 3 and 0)
        ViewGroup mosaic = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mosaic_layout);
        assertTrue(design(mosaic, 3).endsWith("/images/star-five.png"));
        assertTrue(design(mosaic, 0).endsWith("/images/moon-crescent.png"));
    }

    /** Reaching the end of the list loads the next page, until the server's last page. */
    @Test
    public void reachingTheEndLoadsTheNextPages() {
        RecyclerView list = list(start());
        // scroll to the end again and again: each time the next page comes, four pages in all
        Ui.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 15;
        });
        assertEquals(15, list.getAdapter().getItemCount());
        // Geometry (7 designs, named in remote config's big-image ids) shows 6 big cells
        assertEquals(Arrays.asList("Love @love_lines", "mosaic 4", "Geometry @geo_lab", "mosaic 6 big",
                "Nature [lock] @green_needle", "mosaic 4", "Symbols @sign_works", "mosaic 4", "Minimal [lock] @one_line", "mosaic 4"),
                rows(list, 5, 15));
        Ui.idle(300);
        assertFalse(server.requests().toString().contains("collections_5.json"));
    }

    /** Pulling the list down fetches the pages again and shows what changed on the server. */
    @Test
    public void pullToRefreshShowsTheServersChange() throws Exception {
        MainActivity activity = start();
        JsonObject stars = collections().get(0).getAsJsonObject();
        stars.addProperty("en_name", "Stars & Planets");
        server.putCollection(stars.toString());
        try {
            int banners = count("GET /image_banner_android.json");
            // the code ignores a refresh while a page is loading (the end of the list may have asked for one)
            Ui.waitFor(() -> !pageLoading(activity));
            Ui.pull(activity.findViewById(R.id.swipeRefreshLayout));
            Ui.waitFor(() -> rows(list(activity), 1, 2).get(0).startsWith("Stars & Planets"));
            assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
            assertTrue(count("GET /image_banner_android.json") > banners);
        } finally {
            server.putCollection(collections().get(0).toString());
        }
    }

    /** A pull while the next page is still on its way starts again from the first page, and paging goes on from there. */
    @Test
    public void pullWhileTheNextPageLoadsStartsAgainFromTheFirstPage() throws Exception {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        Ui.waitFor(() -> !pageLoading(activity));
        // a finger scrolls to the end, where the next page is asked for, and back to the top to pull before its answer is handed on
        list.scrollBy(0, 100000);
        assertTrue(pageLoading(activity));
        list.scrollBy(0, -100000);
        Ui.pullBeforePostedWork(activity.findViewById(R.id.swipeRefreshLayout));
        Ui.waitFor(() -> !pageLoading(activity) && !((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(FIRST_PAGE.subList(1, 5), rows(list, 1, 5));
        Ui.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 15;
        });
    }

    /** After a refresh that lays out the rows on screen as before, the end of the list on screen loads the next pages again. */
    @Test
    public void afterARefreshTheNextPagesLoadAgain() throws Exception {
        JsonArray small = collections();
        for (int i = 0; i < small.size(); i++) {
            JsonArray designs = small.get(i).getAsJsonObject().getAsJsonArray("tattoos");
            while (designs.size() > 1) {
                designs.remove(1);
            }
        }
        server.setData("collections", small.toString());
        server.setPageSize(3);
        String page2 = "GET /dashboard-app/dashboard/releaseFolder/tattoos5/collections_2.json";
        int asked = count(page2);
        try {
            // a screen on which page 1's last row is the last on screen, cut by the bottom edge, with or without page 2
            RuntimeEnvironment.setQualifiers("w360dp-h845dp-xxhdpi");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Ui.waitFor(() -> count(page2) == asked + 1 && !pageLoading(activity) && list(activity).getAdapter().getItemCount() == 13);
            Ui.waitFor(() -> rows(list(activity), 0, 1).get(0).equals("banner"));
            Ui.pull(activity.findViewById(R.id.swipeRefreshLayout));
            Ui.waitFor(() -> count(page2) == asked + 2 && list(activity).getAdapter().getItemCount() == 13);
        } finally {
            server.setPageSize(2);
            server.setData("collections", data("collections"));
        }
    }

    /** The banner that the remote config names heads the list; a tap opens its openInApp=1 link in the app. */
    @Test
    public void bannerOpensItsLinkInTheApp() {
        MainActivity activity = startWithBanner();
        assertTrue(server.requests().contains("GET /remote_config.json"));
        Ui.click(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_image));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/summer-flash-sale?openInApp=1", started.getStringExtra(WebViewActivity.PARAM_URL));
    }

    /** A banner link with another openInApp number goes to the browser. */
    @Test
    public void bannerOpensOtherLinksInTheBrowser() throws Exception {
        server.setData("image_banner", "{\"backgroundImage\": \"banner-wave.png\", \"url\": \"{server}pages/sale?openInApp=0\"}");
        try {
            MainActivity activity = start();
            String url = server.baseUrl() + "pages/sale?openInApp=0";
            Ui.waitFor(() -> rows(list(activity), 0, 1).get(0).equals("banner"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            browser.isDefault = true;
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
            Ui.click(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_image));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(url, started.getDataString());
        } finally {
            server.setData("image_banner", data("image_banner"));
        }
    }

    /** The close button removes the banner row, and it stays away on refresh. */
    @Test
    public void closingTheBannerHidesIt() {
        MainActivity activity = startWithBanner();
        Ui.click(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close_banner));
        assertEquals(FIRST_PAGE.subList(1, 5), rows(list(activity), 0, 4));
        assertFalse(new SharedPrefHelper().shouldShowImageBanner(activity));
        Ui.pull(activity.findViewById(R.id.swipeRefreshLayout));
        Ui.idle(500);
        assertEquals(FIRST_PAGE.subList(1, 5), rows(list(activity), 0, 4));
    }

    /** A banner that comes after the rows are shown is reported to the list as a row more. */
    @Test
    public void aBannerAfterTheRowsIsCountedByTheList() throws Exception {
        server.setData("image_banner", "{}");
        try {
            MainActivity activity = start();
            Ui.waitFor(() -> !pageLoading(activity));
            RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
            int[] known = {adapter.getItemCount()};
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onChanged() { known[0] = adapter.getItemCount(); }
                @Override public void onItemRangeInserted(int from, int count) { known[0] += count; }
                @Override public void onItemRangeRemoved(int from, int count) { known[0] -= count; }
            });
            server.setData("image_banner", data("image_banner"));
            ImageBannerStore.loadBanner(activity);
            Ui.waitFor(() -> rows(list(activity), 0, 1).get(0).equals("banner"));
            assertEquals(adapter.getItemCount(), known[0]);
        } finally {
            server.setData("image_banner", data("image_banner"));
        }
    }

    /** The drawer lists the links of /feedback.json (kept in the app's files); a tap opens the link. */
    @Test
    public void drawerListsTheServersFeedbackLinks() {
        MainActivity activity = start();
        ViewGroup links = activity.findViewById(R.id.feedbacks_layout);
        Ui.waitFor(() -> texts(links).equals("Write to the studio|Our instagram|Tattoo care tips"));
        assertTrue(new File(activity.getFilesDir(), "feedback_local.data").length() > 0);
        for (int i = 0; i < 2; i++) {
            Ui.click(links.getChildAt(i));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(server.baseUrl() + (i == 0 ? "pages/contact" : "pages/instagram/zentetia_ink"), started.getDataString());
        }
    }

    /** Error path: with the server down at the first start, the gallery shows the six bundled designs and the built-in links. */
    @Test
    public void withTheServerDownTheBundledDesignsShow() {
        server.stop();
        try {
            MainActivity activity = Ui.start();
            assertEquals(Arrays.asList("ZenteTia Collection", "mosaic 6"), rows(list(activity), 0, 2));
            assertEquals("Send us feedback|Follow us on instagram|Follow us on twitter", texts(activity.findViewById(R.id.feedbacks_layout)));
        } finally {
            server = StubServer.start(server.port());
        }
    }

    /** Error path: a refresh while the server is down shows the pages cached by the last good load. */
    @Test
    public void refreshWithTheServerDownShowsTheCachedPage() {
        MainActivity activity = startWithBanner();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        server.stop();
        try {
            Ui.pull(swipe);
            // the page (from the cache) and the banner's failure come back on their own threads, in either order;
            // the banner's request can take up to its 10 s read timeout to fail
            Ui.waitFor(() -> !swipe.isRefreshing() && !rows(list(activity), 0, 1).get(0).equals("banner"), 20000);
            // the list was emptied for the refresh; the banner could not be fetched, so its row goes
            assertEquals(FIRST_PAGE.subList(1, 5), rows(list(activity), 0, 4));
        } finally {
            server = StubServer.start(server.port());
        }
    }

    /** The app started, with the banner and the first page shown. */
    static MainActivity start() {
        MainActivity activity = Ui.start();
        Ui.waitFor(() -> list(activity).getAdapter().getItemCount() >= 5);
        return activity;
    }

    static boolean pageLoading(MainActivity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field loading = SketchStoreState.class.getDeclaredField("loading");
        loading.setAccessible(true);
        return loading.getBoolean(((Global) activity.getApplication()).getSketchStoreState());
    }

    /** The banner arrives on its own, after the remote config and the first page. */
    static MainActivity startWithBanner() {
        MainActivity activity = start();
        Ui.waitFor(() -> rows(list(activity), 0, 1).get(0).equals("banner"));
        return activity;
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.sketch_recycler_view);
    }

    /** What the user sees in rows from..to-1: "banner", a header "Title [lock] follow-link", "mosaic N [big]", "ad". */
    static List<String> rows(RecyclerView list, int from, int to) {
        List<String> rows = new ArrayList<>();
        for (int p = from; p < to; p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            ViewGroup mosaic = row.findViewById(R.id.mosaic_layout);
            if (row.findViewById(R.id.banner_image) != null) {
                rows.add("banner");
            } else if (row.findViewById(R.id.ads_view) != null) {
                rows.add("ad" + (((ViewGroup) row.findViewById(R.id.ads_view)).getChildCount() > 0 ? "" : " (not loaded)"));
            } else if (mosaic != null) {
                boolean big = true;
                for (int i = 0; i < mosaic.getChildCount(); i++) {
                    big &= mosaic.getChildAt(i).getWidth() * 2 == mosaic.getWidth();
                }
                rows.add("mosaic " + mosaic.getChildCount() + (big ? " big" : ""));
            } else {
                String follow = ((TextView) row.findViewById(R.id.text_view_follow_1)).getText().toString();
                rows.add(((TextView) row.findViewById(R.id.textView)).getText()
                        + (row.findViewById(R.id.image_lock).getVisibility() == View.VISIBLE ? " [lock]" : "")
                        + (row.findViewById(R.id.rect_follow).getVisibility() == View.VISIBLE ? " " + follow : ""));
            }
        }
        return rows;
    }

    static String design(ViewGroup mosaic, int position) {
        return MainActivityTest.firstDesign(mosaic.getChildAt(position)).getUri();
    }

    static String texts(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.append(i > 0 ? "|" : "").append(((TextView) group.getChildAt(i)).getText());
        }
        return out.toString();
    }

    static int count(String request) {
        int n = 0;
        for (String r : server.requests()) {
            n += r.equals(request) ? 1 : 0;
        }
        return n;
    }

    /** A data file of the stand-in server as it is on disk. */
    static String data(String name) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")), "UTF-8");
    }

    static JsonArray collections() throws Exception {
        return new JsonParser().parse(data("collections")).getAsJsonArray();
    }
}
