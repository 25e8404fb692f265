/*
 * Robolectric tests of the design preview: opening it from a gallery tile, the related designs
 * under the image, like and unlike through the heart and by double tap, the try button that starts
 * the camera, back and close in the toolbar, the share dialog and its targets, and the author
 * link. Each test starts MainActivity through Screen.start, opens a design with openPreview and
 * compares what the views show with what the server field holds or has recorded. The static
 * helpers read the fragment tagged "show_image", walk the related list or the share list, and
 * count or inspect the server's requests, so several tests reuse them in the same order: start,
 * open, act, wait, assert.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer;
import tattoo.inkhunter.camera.MainCameraActivity;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.dao.LikedSketchDao;
import tattoo.zentetia.databinding.SimilarSketchItemBinding;
import tattoo.zentetia.model.LikedSketch;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.zentetia.ui.activity.helpfull.ShopifyProductActivity;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.BottomPanel;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.LikeButton;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;

public class PreviewTest extends AppTest {

    /** Taps the design's tile in the gallery and returns the preview's view once its related designs are in. */
    static View openPreview(final MainActivity activity, int sketchId) throws Exception {
        // The tile is found by scrolling the gallery until a bound tile carries this id;
        // Screen.tap idles the main looper, so the preview fragment is already added when the next
        // line reads it.
        Screen.tap(Screen.galleryTile(activity, sketchId).imageContent);
        // The shown design comes from the fragment's arguments, so this checks which design was
        // handed to the preview, not what its views have bound yet.
        assertEquals(sketchId, shownSketch(activity).getId());
        // the answer is kept in this file just before the list gets it
        final File related = new File(activity.getFilesDir(), "similar_sketch_" + sketchId + ".data");
        // The file only proves the answer arrived; settle then gives the posted list update time
        // to bind its rows before the view is returned.
        Screen.waitFor("the related designs", () -> related.exists());
        Screen.settle();
        return shownPreview(activity);
    }

    /**
     * A missing fragment fails the instanceof assertion here instead of throwing on getView.
     */
    static View shownPreview(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("show_image");
        assertTrue(fragment instanceof ShowImageViewFragment);
        return fragment.getView();
    }

    /**
     * Unlike shownPreview this does no check: with no "show_image" fragment it throws a
     * NullPointerException, which the callers use only after a preview is known to be open.
     */
    static Sketch shownSketch(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("show_image");
        return (Sketch) fragment.getArguments().getSerializable(ShowImageViewFragment.SKETCH);
    }

    /** The ids of the related designs in the preview's list, scrolled through to its end. */
    static List<Integer> relatedShown(View preview) throws Exception {
        final RecyclerView list = preview.findViewById(R.id.similar_listview);
        // Keyed by adapter position in a sorted map, so a row seen on several passes is stored
        // once and the ids come out in list order, whatever order the passes saw them in.
        Map<Integer, Sketch[]> rows = new TreeMap<>();
        // At most 50 passes; the loop normally ends earlier, on the first pass where the list can
        // no longer scroll down.
        for (int i = 0; i < 50; i++) {
            Screen.settle();
            // Each row binding holds two designs side by side, item1 and item2.
            for (SimilarSketchItemBinding row : Screen.bindings(list, SimilarSketchItemBinding.class)) {
                rows.put(list.getChildAdapterPosition(row.getRoot()), new Sketch[]{row.getItem1(), row.getItem2()});
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            // Half a height per step keeps consecutive passes overlapping, so no row slides past
            // between two captures.
            list.scrollBy(0, list.getHeight() / 2);
        }
        List<Integer> ids = new ArrayList<>();
        // Rows (a,b), (c,d), (e,null) give the ids [a, b, c, d, e]: the null second slot of a
        // short last row is skipped below.
        for (Sketch[] pair : rows.values()) {
            for (Sketch s : pair) {
                if (s != null) {
                    ids.add(s.getId());
                }
            }
        }
        return ids;
    }

    static List<Integer> serverSimilar(int sketchId) throws Exception {
        List<Integer> ids = new ArrayList<>();
        // Reads the same JSON the app fetches, straight from the server, so the expected list
        // follows the data files rather than a copy in the test.
        URL url = new URL(server.baseUrl() + "api/similar/tattoo_" + sketchId + ".json");
        for (JsonElement e : new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonArray()) {
            // Only the "id" of each object in the array is kept, in the array's order.
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    @Test
    public void aTapOnADesignOpensItsPreviewWithTheServersRelatedDesigns() throws Exception {
        MainActivity activity = Screen.start(null);
        final View preview = openPreview(activity, 1011);
        assertEquals("Stars & Sky", ((TextView) preview.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("@stars_and_sky", ((TextView) preview.findViewById(R.id.authorLink)).getText().toString());
        // The drawable must be the image library's own class, so a placeholder of another class
        // does not count as the loaded image.
        Screen.waitFor("the big image", () -> ((ImageView) preview.findViewById(R.id.imageView)).getDrawable() != null
                && ((ImageView) preview.findViewById(R.id.imageView)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        List<Integer> expected = serverSimilar(1011);
        // Five entries are required first, so the comparison below cannot pass by two empty lists
        // being equal.
        assertEquals(5, expected.size());
        assertEquals(expected, relatedShown(preview));
        assertTrue(server.requests().contains("GET /api/similar/tattoo_1011.json"));
    }

    static LikeButton likeButton(View preview) {
        // The heart and its count live inside the bottom panel, reached through its getLikeButton.
        return ((BottomPanel) preview.findViewById(R.id.bottom_panel)).getLikeButton();
    }

    static boolean likedIsStored(MainActivity activity, int sketchId) {
        // A like is kept in two places, the My tattoos list and the liked-designs table; both are
        // read and must agree.
        boolean mine = false;
        for (MySketch mySketch : new SketchStore().getMySketchesList(activity)) {
            // The or-assignment keeps mine true once any entry matches; entries without a design
            // are passed over.
            mine |= mySketch.getSketch() != null && mySketch.getSketch().getId() == sketchId;
        }
        boolean liked = new LikedSketchDao(activity).contains(new LikedSketch(sketchId));
        // A mismatch between the two stores throws from inside the condition instead of reading as
        // not yet liked.
        assertEquals(liked, mine);
        return liked;
    }

    static void assertHeart(View preview, int drawable, String count) {
        ImageView heart = likeButton(preview).findViewById(R.id.like_button);
        // A Drawable carries no resource id of its own, so the shadow's record of the resource it
        // was created from is compared.
        assertEquals(drawable, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(count, ((TextView) likeButton(preview).findViewById(R.id.like_count)).getText().toString());
    }

    @Test
    public void likeAndUnlikePostToTheServerAndKeepTheLikeInMyTattoos() throws Exception {
        final MainActivity activity = Screen.start(null);
        View preview = openPreview(activity, 1031);
        // Design 1031 starts at 77 likes; the first click should make it 78 on the server, in both
        // stores and on the heart, the second should bring every one back to 77.
        assertHeart(preview, R.drawable.like_off, "77");
        likeButton(preview).performClick();
        Screen.waitFor("the like", () -> likedIsStored(activity, 1031));
        // likeCount is the server's own counter, so this checks the POST was applied, not just
        // sent.
        assertEquals(78, server.likeCount(1031));
        assertTrue(server.lastBody("/api/tattoo/like").contains("tattoo_id=1031"));
        assertHeart(preview, R.drawable.like_on, "78");

        // The same button toggles: a second click on a liked design posts to the dislike endpoint
        // instead.
        likeButton(preview).performClick();
        Screen.waitFor("the unlike", () -> !likedIsStored(activity, 1031));
        assertEquals(77, server.likeCount(1031));
        assertTrue(server.lastBody("/api/tattoo/dislike").contains("tattoo_id=1031"));
        assertHeart(preview, R.drawable.like_off, "77");
    }

    @Test
    public void aDoubleTapOnTheImageLikesTheDesign() throws Exception {
        final MainActivity activity = Screen.start(null);
        View preview = openPreview(activity, 1033);
        // The double tap goes to the big image, not to the heart button, and still stores the like
        // and turns the heart on.
        doubleTap(preview.findViewById(R.id.imageView));
        Screen.waitFor("the like", () -> likedIsStored(activity, 1033));
        assertEquals(39, server.likeCount(1033));
        assertHeart(preview, R.drawable.like_on, "39");
    }

    /** Two taps on the view, 150 ms apart. */
    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        // Down at t and at t + 150, each with its up 50 ms later at the same point; the 150 ms gap
        // is within Android's default double-tap timeout of 300 ms.
        for (long at : new long[]{t, t + 150}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    static long likesPosted() {
        // Only exact "POST /api/tattoo/like" lines count, so dislike posts and other requests are
        // left out.
        return server.requests().stream().filter(r -> r.equals("POST /api/tattoo/like")).count();
    }

    /** A second double tap, once the first like is in and its heart has faded, sends no second like. */
    @Test
    public void aDoubleTapOnADesignAlreadyLikedSendsNoSecondLike() throws Exception {
        final MainActivity activity = Screen.start(null);
        View preview = openPreview(activity, 1034);
        View image = preview.findViewById(R.id.imageView);
        final View heart = preview.findViewById(R.id.heart);
        // Counted only from here, so like posts sent before this test's double tap do not enter
        // the difference checked at the end.
        long before = likesPosted();
        doubleTap(image);
        Screen.waitFor("the like", () -> likedIsStored(activity, 1034));
        assertEquals(12, server.likeCount(1034));
        // The second double tap waits until the first burst has ended, so the overlay seen
        // afterwards belongs to the second one.
        Screen.waitFor("the heart to fade", () -> heart.getVisibility() == View.GONE);

        // the heart bursts again, but the design is liked already
        doubleTap(image);
        // Read at once after the second double tap: the overlay shows even though no request
        // follows.
        assertEquals(View.VISIBLE, heart.getVisibility());
        Screen.waitFor("the heart to fade", () -> heart.getVisibility() == View.GONE);
        // the server counts one like per user, so only its requests show a second like
        assertEquals(before + 1, likesPosted());
        // The count and heart stay at 12, one above the server's starting count, after both double
        // taps.
        assertEquals(12, server.likeCount(1034));
        assertHeart(preview, R.drawable.like_on, "12");
    }

    @Test
    public void tryOpensTheCameraWithTheDesignSelected() throws Exception {
        MainActivity activity = Screen.start(null);
        View preview = openPreview(activity, 1012);
        TextView tryButton = preview.findViewById(R.id.cameraButton);
        assertEquals("TRY", tryButton.getText().toString());
        tryButton.performClick();
        // The camera is started for a result, so the shadow's record of started-for-result intents
        // is read, not plain started ones.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3812, started.requestCode);
        List<CameraModuleSketch> items = (List<CameraModuleSketch>) started.intent.getSerializableExtra("items");
        // The "selectd_tm" extra, spelled as the key stands, is an index into the "items" list; if
        // it were missing, the -1 default would make get throw and fail the test.
        CameraModuleSketch chosen = items.get(started.intent.getIntExtra("selectd_tm", -1));
        // The chosen entry must point at design 1012's full image and carry the collection's
        // author title.
        assertEquals(server.baseUrl() + "images/star-six.png", chosen.getFullUrl());
        assertEquals("@stars_and_sky", chosen.getExternal_url_title());
    }

    @Test
    public void backReturnsToTheFormerScreenAndCloseToTheList() throws Exception {
        MainActivity activity = Screen.start(null);
        View first = openPreview(activity, 1011);
        // Scrolls the related list of design 1011 until a row with a first design is shown; that
        // design's tile is then tapped.
        SimilarSketchItemBinding row = Screen.scrollTo((RecyclerView) first.findViewById(R.id.similar_listview),
                SimilarSketchItemBinding.class, r -> r.getItem1() != null);
        int related = row.getItem1().getId();
        Screen.tap(row.imageContent);
        assertEquals(related, shownSketch(activity).getId());
        // Back on the related design's preview should lead to the preview of 1011, the screen it
        // was opened from.
        shownPreview(activity).findViewById(R.id.toolbar_back).performClick();
        Screen.settle();
        assertEquals(1011, shownSketch(activity).getId());

        // The list is read again from the preview now shown, since back left a different preview
        // in place.
        Screen.tap(Screen.scrollTo((RecyclerView) shownPreview(activity).findViewById(R.id.similar_listview),
                SimilarSketchItemBinding.class, r -> r.getItem1() != null).imageContent);
        // Close, unlike back, leaves no preview at all: the "show_image" fragment is gone and the
        // gallery fragment fills the content area.
        shownPreview(activity).findViewById(R.id.toolbar_close).performClick();
        Screen.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("show_image"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SketchFragment);
    }

    /** Makes the apps "installed": a launcher activity for each package. */
    static void install(MainActivity activity, String... packages) {
        for (String pack : packages) {
            // The ".Main" class name is only a label: what matters is that an activity of this
            // package answers a launcher query.
            ComponentName main = new ComponentName(pack, pack + ".Main");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            // MAIN with the LAUNCHER category is the filter a query for launchable activities
            // matches, so the package looks installed.
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Taps the share icon and returns the share dialog's list. */
    static RecyclerView openShareDialog(final MainActivity activity, final View preview) throws Exception {
        // The icon is clicked only once it is shown, since a click on a hidden view tells nothing.
        Screen.waitFor("the share icon", () -> preview.findViewById(R.id.share).isShown());
        preview.findViewById(R.id.share).performClick();
        Screen.waitFor("the share dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("Share Dialog") != null);
        Screen.settle();
        // The dialog fragment is looked up by its tag, and its list is found in the dialog's own
        // window, not in the activity's views.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Share Dialog");
        return dialog.getDialog().findViewById(R.id.shareOptionsList);
    }

    static List<String> targets(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Only the children laid out now are read, so a target scrolled out of the list would be
        // missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.shareOptionName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static void choose(RecyclerView list, String target) {
        // Clicks the first laid-out row whose name matches exactly; if none does, the
        // AssertionError names the missing target.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.shareOptionName);
            if (name != null && name.getText().toString().equals(target)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no target " + target);
    }

    @Test
    public void shareToTwitterUploadsTheImageAndTweetsItsLink() throws Exception {
        final MainActivity activity = Screen.start(null);
        // Two of the share apps are made to look installed, so only those two appear in the list
        // besides the two built-in targets.
        install(activity, "com.twitter.android", "com.whatsapp");
        RecyclerView list = openShareDialog(activity, openPreview(activity, 1043));
        // the server's share order, without the apps that are not installed (Instagram, Facebook)
        assertEquals(Arrays.asList("Twitter", "WhatsApp", "Save to device", "More"), targets(list));
        choose(list, "Twitter");
        Screen.waitFor("the tweet", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The share link is built from the upload's id, so the upload is read first and its id
        // checked in the text handed to the started activity.
        StubServer.Upload upload = server.lastUpload();
        assertEquals("1043", upload.fields.get("tattooId"));
        assertEquals(server.baseUrl() + "share/" + upload.id, shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // The uploaded bytes must decode to a bitmap of some width, so they are a picture, not an
        // empty or broken body.
        assertTrue(BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.length).getWidth() > 0);
    }

    @Test
    public void shareToWhatsAppSendsTheUploadLinkAndSaveToDeviceWritesThePicture() throws Exception {
        final MainActivity activity = Screen.start(null);
        install(activity, "com.whatsapp");
        View preview = openPreview(activity, 1044);
        choose(openShareDialog(activity, preview), "WhatsApp");
        Screen.waitFor("the message", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The message intent is aimed at the messaging package itself and carries the same share
        // link form as the tweet.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(server.baseUrl() + "share/" + server.lastUpload().id, sent.getStringExtra(Intent.EXTRA_TEXT));

        final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/ZenteTia"), "Awesome img.png");
        // Deleting first means a length above zero below comes from this save, not from a file
        // left by an earlier run.
        saved.delete();
        choose(openShareDialog(activity, preview), "Save to device");
        // The save is polled by file length, so a file that exists but is still empty does not end
        // the wait.
        Screen.waitFor("the saved picture", () -> saved.length() > 0);
        byte[] png = Files.readAllBytes(saved.toPath());
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth() > 0);
    }

    @Test
    public void shareToFacebookHandsThePictureAndHashtagToTheFacebookApp() throws Exception {
        final MainActivity activity = Screen.start(null);
        install(activity, "com.facebook.katana");
        choose(openShareDialog(activity, openPreview(activity, 1043)), "Facebook");
        Screen.waitFor("the post", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(activity.getString(R.string.inhunter_hashtag), sent.getStringExtra(Intent.EXTRA_TEXT));
        // The picture is passed as a content Uri; reading it through the content resolver and
        // decoding it proves the stream holds an image.
        try (InputStream in = activity.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(BitmapFactory.decodeStream(in).getWidth() > 0);
        }
    }

    @Test
    public void theShareIconIsHiddenWhenTheServerSaysSo() throws Exception {
        String config = Screen.dataFile("remote_config");
        // The replace matches the exact text of the key with one space after the colon, so the
        // data file must keep that spacing.
        server.setData("remote_config", config.replace("\"show_share_preview\": true", "\"show_share_preview\": false"));
        try {
            MainActivity activity = Screen.start(null);
            View preview = openPreview(activity, 1045);
            // The check waits until the config has been fetched at least twice, counting only the
            // exact request line.
            Screen.waitFor("the share setting", () -> server.requests().stream().filter(r -> r.equals("GET /remote_config.json")).count() >= 2);
            Screen.settle();
            assertFalse(preview.findViewById(R.id.share).isShown());
        } finally {
            // Put back in finally, so later tests get the checked-in config even when this one
            // fails.
            server.setData("remote_config", config);
        }
    }

    @Test
    public void theAuthorLinkOfACollectionWithABannerShowsTheBannerWhoseButtonOpensTheLink() throws Exception {
        MainActivity activity = Screen.start(null);
        // Design 1014's collection has a banner: the author link shows it before anything is
        // opened.
        openPreview(activity, 1014).findViewById(R.id.authorLink).performClick();
        Screen.settle();
        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        // The banner text must appear exactly once among the shown text views of the dialog's
        // window.
        assertEquals(1, Screen.texts(banner.getWindow().getDecorView(), "Night sky by the Stars & Sky studio").size());
        // Nothing is started while the banner is up; the link opens only from its button.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        banner.findViewById(R.id.btn_done).performClick();
        assertFalse(banner.isShowing());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "pages/stars-and-sky", link.getDataString());
    }

    @Test
    public void theAuthorLinkOfACollectionWithoutABannerOpensTheLink() throws Exception {
        MainActivity activity = Screen.start(null);
        // Without a banner the click starts the view intent at once, so no wait or settle comes
        // before reading it.
        openPreview(activity, 1032).findViewById(R.id.authorLink).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "pages/love-lines", link.getDataString());
    }

    @Test
    public void aShopLinkOpensTheProductScreen() throws Exception {
        final MainActivity activity = Screen.start(null);
        TextView link = openPreview(activity, 1021).findViewById(R.id.authorLink);
        // For a design sold in the shop the author link reads "Buy this design" instead of an
        // author name.
        assertEquals("Buy this design", link.getText().toString());
        link.performClick();
        // The product screen is started after the click's own work, so the test polls for it
        // instead of reading at once.
        Screen.waitFor("the product screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopifyProductActivity.class.getName(), product.getComponent().getClassName());
        // The product is passed as a string extra; only the presence of the product's handle in it
        // is checked.
        assertTrue(product.getStringExtra("product").contains("black-anchor"));
    }
}
