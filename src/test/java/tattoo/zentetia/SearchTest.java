/*
 * Robolectric tests of the toolbar search. Each test opens the search in a freshly started
 * MainActivity with type, enters a query, and then sends it from the keyboard or picks a
 * suggestion, waiting past the gallery's 600 ms gap between queries. The results panel is then
 * read by header text and by the image views shown, and the server's request log tells which
 * searches went out. A tap on the app's hit opens its preview; a tap on a web image starts the
 * crop screen, and after the crop is confirmed the picture is stored as the only My tattoos entry,
 * either once a loaded ad is closed or at once when no ad is loaded or the install draws the
 * rewarded variant.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tattoo.zentetia.UserSteps.*;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.zentetia.app.ui.activity.util.CropActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tattoo.zentetia.adds.AdManager;
import tattoo.zentetia.dao.MySketchDao;
import tattoo.zentetia.dao.SketchCollectionBlockedDao;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.UnblockedCollection;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.mytattoos.MyTattoosFragment;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.MySketchUriImageView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.ItemImageView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.MaterialSearchView;
import tattoo.zentetia.ui.widget.textview.GalleryHeaderTextView;
import tattoo.zentetia.util.SharedPrefHelper;

/**
 * The toolbar search: suggestions, the app's designs and web images for a query, an app
 * hit opens its preview, a web image is cropped into My tattoos.
 */
public class SearchTest extends AppTest {

    /**
     * Both fields are set by type(), so every helper below that reads them must run after it.
     */
    private MainActivity activity;
    private View results;

    /** Opens the search and types the query: the bar shows, the results panel takes the gallery's place. */
    private EditText type(String query) {
        activity = startMain();
        activity.findViewById(R.id.search_icon).performClick();
        idle();
        results = activity.findViewById(R.id.recycler_view_search_result);
        // The text field is the first EditText found inside the search view.
        EditText field = find(activity.findViewById(R.id.search_view), EditText.class).get(0);
        field.setText(query);
        idle();
        return field;
    }

    /** Types the query and sends it from the keyboard, then waits for the answer on screen. */
    private void search(String query) throws Exception {
        EditText field = type(query);
        sendLater(() -> field.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        // Either outcome ends the wait: a shown result image or the "Empty" status.
        await("the results", () -> !shown(results, ItemImageView.class).isEmpty() || isEmptyShown());
    }

    /** The gallery takes no query within 600 ms of the last one (SketchFragment.searchQuery). */
    private static void sendLater(Runnable send) throws InterruptedException {
        // 650 ms clears the 600 ms gap with 50 ms to spare; the sleep is real time on the test
        // thread.
        Thread.sleep(650);
        send.run();
    }

    private boolean isEmptyShown() {
        TextView status = results.findViewById(R.id.status_text);
        // Empty means the status view is visible and reads exactly "Empty".
        return status.getVisibility() == View.VISIBLE && status.getText().toString().equals("Empty");
    }

    private List<String> headers() {
        List<String> texts = new ArrayList<>();
        for (TextView header : find(results, GalleryHeaderTextView.class)) {
            texts.add(header.getText().toString());
        }
        return texts;
    }

    private boolean searchedServer() {
        // Any logged request containing "search?" counts, whatever its query.
        return server.requests().stream().anyMatch(r -> r.contains("search?"));
    }

    @Test
    public void aMatchingQueryListsTheServersDesignsThenItsWebImages() throws Exception {
        search("wave");

        String images = server.baseUrl() + "images/";
        // The app's designs come first under their header, the web images after under theirs.
        assertEquals(Arrays.asList("From the app", "From the web"), headers());
        assertEquals(Arrays.asList(images + "wave.png", images + "banner-wave.png", images + "wave.png"),
                shown(results, ItemImageView.class));
        assertTrue(server.requests().contains("GET /api/tattoo/search?q=wave"));
        // the design found is in the locked Sea collection: a search hit unlocks its collection
        List<Integer> unlocked = new ArrayList<>();
        for (UnblockedCollection c : new SketchCollectionBlockedDao(activity).getAll()) {
            unlocked.add(c.getCollection_id());
        }
        assertTrue(unlocked.contains(102));
    }

    @Test
    public void typingShowsSuggestionsAndASuggestionMatchingNothingShowsEmpty() throws Exception {
        EditText field = type("wave");
        ListView suggestions = find(activity.findViewById(R.id.search_view), ListView.class).get(0);
        // The three suggestions arrive after typing, before any query is sent.
        await("the suggestions", () -> suggestions.getChildCount() == 3);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            offered.add(((TextView) suggestions.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("wave tattoo design", "wave abstract art", "wave artwork"), offered);

        // Picks the third suggestion; it too waits past the 600 ms gap, since it sends a query.
        sendLater(() -> suggestions.performItemClick(suggestions.getChildAt(2), 2, 2));
        await("the answer", this::isEmptyShown);

        assertEquals("wave artwork", field.getText().toString());
        // The chosen suggestion becomes the query text, with the space encoded as %20.
        assertTrue(server.requests().contains("GET /api/tattoo/search?q=wave%20artwork"));
        assertTrue(shown(results, ItemImageView.class).isEmpty());
        // Once a suggestion is chosen, the suggestions list is hidden.
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void anEmptyQueryIsNotSent() throws Exception {
        EditText field = type("");
        sendLater(() -> field.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        // The sleep and idle give a search that should not happen time to reach the server before
        // the log is read.
        Thread.sleep(300);
        idle();

        assertFalse(searchedServer());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(shown(results, ItemImageView.class).isEmpty());
        // Nothing is sent and nothing shown, yet the panel stays visible and the search stays
        // open.
        assertTrue(((MaterialSearchView) activity.findViewById(R.id.search_view)).isSearchOpen());
    }

    @Test
    public void aTapOnAnAppHitOpensItsPreview() throws Exception {
        search("wave");

        // The first image shown is the app's own hit, design 1022, under the first header.
        touch(find(results, ItemImageView.class).get(0));

        ShowImageViewFragment preview = (ShowImageViewFragment) activity.getSupportFragmentManager().findFragmentByTag("show_image");
        Sketch sketch = (Sketch) preview.getArguments().getSerializable(ShowImageViewFragment.SKETCH);
        assertEquals(1022, sketch.getId());
    }

    /** Searches, taps the second web image and confirms the crop screen that opens. */
    private void cropAWebImage() throws Exception {
        search("wave");
        // The third image shown, loaded before it is tapped.
        ItemImageView web = find(results, ItemImageView.class).get(2);
        await("the web image", web::isLoaded);

        touch(web);
        ShadowActivity main = shadowOf(activity);
        await("the crop screen", () -> main.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = main.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, since the support library packs a fragment index into
        // the upper bits when a fragment starts the activity.
        assertEquals(911, crop.requestCode & 0xffff);
        // confirmCrop accepts the crop screen and hands its result back to the activity.
        confirmCrop(main, crop);
    }

    /** The cropped web image is the one design, listed on My tattoos, which is shown. */
    private void assertTheCropIsMyTattoo() throws Exception {
        List<MySketch> stored = new MySketchDao(activity).getAll();
        assertEquals(1, stored.size());
        // The stored entry has type 0 and one design only.
        assertEquals(0, stored.get(0).getType());
        Bitmap design = BitmapFactory.decodeFile(stored.get(0).getUriImage().replace("file://", ""));
        // The longer side is 640 pixels, whichever way the picture is oriented.
        assertEquals(640, Math.max(design.getWidth(), design.getHeight()));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyTattoosFragment);
        await("My tattoos", () -> !shown(activity.getWindow().getDecorView(), MySketchUriImageView.class).isEmpty());
        // My tattoos shows the stored picture, matched by its uri.
        assertEquals(stored.get(0).getUriImage(), shown(activity.getWindow().getDecorView(), MySketchUriImageView.class).get(0));
    }

    @Test
    public void aCroppedWebImageBecomesMyTattooWhenTheLoadedAdCloses() throws Exception {
        cropAWebImage();

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Nothing is stored while the ad is up; the design is saved only when the ad's button
        // closes it.
        assertTrue(new MySketchDao(activity).getAll().isEmpty());
        find(ad.getWindow().getDecorView(), Button.class).get(0).performClick();
        idle();

        assertTheCropIsMyTattoo();
    }

    @Test
    public void withNoAdLoadedTheCroppedWebImageBecomesMyTattooAtOnce() throws Exception {
        // Ad loads fail during the crop only; finally switches them back so later tests load ads
        // again.
        MobileAds.setLoadFailsForTest(true);
        try {
            cropAWebImage();
        } finally {
            MobileAds.setLoadFailsForTest(false);
        }
        idle();

        // With no ad loaded, no dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTheCropIsMyTattoo();
    }

    /** An install whose A/B draw gave the rewarded variant builds no interstitial: the cropped web image becomes My tattoo at once. */
    @Test
    public void onTheRewardedVariantTheCroppedWebImageBecomesMyTattooAtOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app's own A/B draw is awaited first, so it cannot overwrite the variant set on the
        // next line.
        await("the A/B draw", () -> !new SharedPrefHelper().getAdMobVariant(app).isEmpty());
        new SharedPrefHelper().setAdMobVariant(app, AdManager.VARIANT_REWARDED);
        cropAWebImage();
        idle();

        assertTheCropIsMyTattoo();
    }
}
