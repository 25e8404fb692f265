/*
 * Tests of collections: deep links that open a collection, the follow link of a gallery header,
 * and unlocking a locked collection by watching an interstitial ad to its end. Before the class
 * runs, the server's A/B file is set to one interstitial variant; after it, the usual file is put
 * back. startWithAds waits until the install has stored its variant. tapLockAndAccept and
 * acceptUnlockPopup go through the unlock popup, and shownAd and closeAd find and dismiss the
 * full-screen ad. unlocked reads the stored unlock rows. An unlock goes in this order: lock tap,
 * popup accept, ad shown, ad closed, and only then a stored row.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tattoo.inkhunter.camera.MainCameraActivity;
import tattoo.inkhunter.ui.activity.main.collection.CollectionFragment;
import tattoo.zentetia.adds.AdManager;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.dao.SketchCollectionBlockedDao;
import tattoo.zentetia.databinding.CollectionFragmentViewBinding;
import tattoo.zentetia.databinding.SketchRecyclerviewitemMosaicItemBinding;
import tattoo.zentetia.databinding.SketchrecyclerviewGroupBinding;
import tattoo.zentetia.model.UnblockedCollection;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;
import tattoo.zentetia.util.SharedPrefHelper;

public class CollectionTest extends AppTest {

    /**
     * Ads are enabled and the only variant has probability 1, so every draw picks the interstitial
     * and none is rewarded.
     */
    static final String INTERSTITIAL = "{\"admob_enabled\":1,\"admob_variant\":[{\"probability\":1,\"type\":\"interstitial\"}]}";

    /**
     * The check scans every stored unlock row and is true only when one has this collection id. An
     * empty table gives false.
     */
    static boolean unlocked(MainActivity activity, int collectionId) {
        for (UnblockedCollection c : new SketchCollectionBlockedDao(activity).getAll()) {
            if (c.getCollection_id() == collectionId) {
                return true;
            }
        }
        return false;
    }

    /** The stand-in server hands every install of this class's tests the interstitial variant. */
    @BeforeClass
    public static void interstitialForEveryInstall() {
        server.setData("ab_testing_android", INTERSTITIAL);
    }

    @AfterClass
    public static void restoreTheAbFile() throws Exception {
        // The usual A/B data is read back from the data file, so later test classes do not keep
        // the interstitial variant.
        server.setData("ab_testing_android", Screen.dataFile("ab_testing_android"));
    }

    /** Starts MainActivity once this install has drawn its ad variant from the server's A/B file. */
    static MainActivity startWithAds() throws Exception {
        final MainActivity activity = Screen.start(null);
        // The draw happens in the background, so the test waits until the stored variant is no
        // longer empty before any lock is tapped.
        Screen.waitFor("the A/B draw", () -> !new SharedPrefHelper().getAdMobVariant(activity).isEmpty());
        Screen.settle();
        return activity;
    }

    /** Taps the lock of the collection's header and accepts the unlock popup. */
    static SketchrecyclerviewGroupBinding tapLockAndAccept(MainActivity activity, int collectionId) throws Exception {
        SketchrecyclerviewGroupBinding header = Screen.galleryHeader(activity, collectionId);
        // The lock must be visible before the tap, or the test would pass without any lock ever
        // being shown.
        assertTrue(header.imageLock.isShown());
        header.imageLock.performClick();
        acceptUnlockPopup();
        return header;
    }

    static void acceptUnlockPopup() throws Exception {
        // The popup is the latest one the application recorded, which is the one the lock tap just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.accept).performClick();
        // Accept must close the popup; settling afterwards lets the ad request or the ad dialog
        // follow.
        assertFalse(popup.isShowing());
        Screen.settle();
    }

    /** The full-screen ad placeholder that is showing now, or null. */
    static Dialog shownAd() {
        // Only the latest dialog is checked. It counts as the ad only while it is showing and its
        // window has a view with the text "Ad", so other dialogs give null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !Screen.texts(dialog.getWindow().getDecorView(), "Ad").isEmpty() ? dialog : null;
    }

    static void closeAd() throws Exception {
        Dialog ad = shownAd();
        // This needs an ad on screen: with none, shownAd returns null and the window lookup
        // throws.
        Screen.texts(ad.getWindow().getDecorView(), "Close").get(0).performClick();
        Screen.settle();
    }

    @Test
    public void aCollectionLinkOpensTheCollectionWithItsBannerAndDesigns() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zentetia://open?type=load_collection&collection_id=101"));
        // A phone-sized screen is set before the activity is built, so the first layout already
        // uses it.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        final MainActivity activity = controller.get();
        Screen.waitFor("the collection", () -> activity.getSupportFragmentManager().findFragmentByTag("collection_fragment") != null);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("collection_fragment");
        assertTrue(fragment instanceof CollectionFragment);
        // The collection screen's binding is taken from the fragment's view, which gives typed
        // access to the banner, title and mosaic.
        final CollectionFragmentViewBinding screen = android.databinding.DataBindingUtil.getBinding(fragment.getView());
        Screen.waitFor("the banner", () -> screen.bannerView.isShown() && screen.bannerText.isShown());
        assertTrue(server.requests().contains("GET /api/collection/101"));
        assertEquals("Stars & Sky", screen.toolbarTitle.getText().toString());
        assertEquals("Night sky by the Stars & Sky studio", screen.bannerText.getText().toString());
        // The ids of every bound mosaic tile are collected as a set, which must be exactly the six
        // designs 1011 to 1016.
        Set<Integer> shown = new HashSet<>();
        for (SketchRecyclerviewitemMosaicItemBinding tile : Screen.bindings(screen.mosaicLayout, SketchRecyclerviewitemMosaicItemBinding.class)) {
            shown.add(tile.getItem().getId());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(1011, 1012, 1013, 1014, 1015, 1016)), shown);

        Screen.tap(screen.bannerView);
        // The banner tap starts an intent whose data is the studio page under the server's base
        // URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "pages/stars-and-sky", opened.getDataString());

        Screen.tap(Screen.bindings(screen.mosaicLayout, SketchRecyclerviewitemMosaicItemBinding.class).get(0).imageContent);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("show_image") != null);
        // The first Back closes the image view and the second closes the collection itself.
        activity.onBackPressed();
        activity.onBackPressed();
        Screen.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("collection_fragment"));
        // back from another screen, the link is not followed again
        controller.pause().stop().restart().start().resume();
        Screen.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("collection_fragment"));
    }

    @Test
    public void aLinkToAnUnknownCollectionGoesBackToTheGallery() throws Exception {
        // Id 999 is unknown to the server, so after its answer the collection screen is removed
        // and the gallery fills the content again.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zentetia://open?type=load_collection&collection_id=999"));
        final MainActivity activity = Screen.start(link);
        Screen.waitFor("the answer", () -> server.requests().contains("GET /api/collection/999"));
        Screen.waitFor("the way back", () -> activity.getSupportFragmentManager().findFragmentByTag("collection_fragment") == null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SketchFragment);
    }

    @Test
    public void backBeforeTheCollectionsAnswerLeavesTheGalleryShown() throws Exception {
        crashesFailTheTest();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zentetia://open?type=load_collection&collection_id=999"));
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        // The activity is resumed but not yet made visible, so the test can step the main looper
        // on its own before the layout happens.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).create().start().postCreate(null).resume();
        MainActivity activity = controller.get();
        // the link opens the collection one main-looper task at a time; Back comes right then, with its request still out
        for (int i = 0; i < 1000 && activity.getSupportFragmentManager().findFragmentByTag("collection_fragment") == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("collection_fragment") instanceof CollectionFragment);
        activity.onBackPressed();
        // Back removes the collection fragment at once, before any answer arrives.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("collection_fragment"));
        controller.visible();
        // time for the server's answer (no such collection) to come back after the screen has gone; once the
        // screen is gone its request may not even be sent, so there is no answer to wait for
        Ui.idle(1500);
        // After the wait, the gallery must still be the content and its recycler must still be
        // shown; a late answer must not change either.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SketchFragment);
        assertTrue(activity.findViewById(R.id.sketch_recycler_view).isShown());
    }

    @Test
    public void theFollowLinkOfACollectionHeaderOpensItsPage() throws Exception {
        MainActivity activity = Screen.start(null);
        SketchrecyclerviewGroupBinding header = Screen.galleryHeader(activity, 103);
        // Collection 103's header shows its handle and opens its page with ACTION_VIEW.
        assertEquals("@love_lines", header.textViewFollow1.getText().toString());
        header.rectFollow.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(server.baseUrl() + "pages/love-lines", opened.getDataString());
    }

    @Test
    public void watchingTheInterstitialToItsEndUnlocksTheCollectionForGood() throws Exception {
        MainActivity activity = startWithAds();
        // The variant drawn here has no rewarded ads, so the unlock has to go through the
        // interstitial.
        assertFalse(new AdManager(activity).isEnabledRewarded());
        SketchrecyclerviewGroupBinding header = tapLockAndAccept(activity, 102);
        assertTrue(shownAd() != null);
        // While the ad is still showing, nothing is stored; the unlock is only written when the ad
        // is closed.
        assertFalse(unlocked(activity, 102));
        closeAd();
        assertTrue(unlocked(activity, 102));
        assertFalse(header.imageLock.isShown());

        activity.finish();
        // A new activity, started after the first one finishes, still shows no lock, so the unlock
        // is persisted rather than held in memory.
        MainActivity again = Screen.start(null);
        assertFalse(Screen.galleryHeader(again, 102).imageLock.isShown());
    }

    @Test
    public void withoutALoadedAdTheUnlockOnlyStartsALoadAndTheCollectionStaysLocked() throws Exception {
        // Every ad load fails until the flag is reset; the finally block resets it so that later
        // tests get loads again.
        MobileAds.setLoadFailsForTest(true);
        try {
            MainActivity activity = startWithAds();
            SketchrecyclerviewGroupBinding header = tapLockAndAccept(activity, 105);
            // With no ad loaded, the tap shows nothing, stores no unlock and leaves the lock
            // visible.
            assertNull(shownAd());
            assertFalse(unlocked(activity, 105));
            assertTrue(header.imageLock.isShown());

            // ads load again: the next tap finds none loaded yet and only starts a load, the one after shows it
            MobileAds.setLoadFailsForTest(false);
            // The first tap after loads work again finds no ad ready and only starts a load; the
            // second tap shows the loaded ad.
            tapLockAndAccept(activity, 105);
            assertNull(shownAd());
            tapLockAndAccept(activity, 105);
            closeAd();
            assertTrue(unlocked(activity, 105));
        } finally {
            MobileAds.setLoadFailsForTest(false);
        }
    }

    @Test
    public void unlockInThePreviewOpensTheCameraWithTheDesignOnceTheAdIsClosed() throws Exception {
        MainActivity activity = startWithAds();
        // Design 1022 belongs to the locked collection 102, so the preview's camera button reads
        // Unlock.
        TextView unlock = PreviewTest.openPreview(activity, 1022).findViewById(R.id.cameraButton);
        assertEquals("Unlock", unlock.getText().toString());
        unlock.performClick();
        acceptUnlockPopup();
        // Nothing is started while the ad is showing; the camera opens only after the ad is
        // closed.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        closeAd();
        assertTrue(unlocked(activity, 102));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        List<CameraModuleSketch> items = (List<CameraModuleSketch>) camera.intent.getSerializableExtra("items");
        // The camera's items, indexed by the selected position, must point to the previewed
        // design's full image URL.
        assertEquals(server.baseUrl() + "images/wave.png", items.get(camera.intent.getIntExtra("selectd_tm", -1)).getFullUrl());
    }

    /** The editor's carousel unlocks through Global.unlockCollection with the design's image URL. */
    static boolean[] unlockAsTheEditorDoes(MainActivity activity, int sketchIdInGallery, String image) throws Exception {
        Screen.galleryTile(activity, sketchIdInGallery);
        // The callback sets unlocked[0] to true, and the array is returned so the test can see
        // whether the callback ran.
        final boolean[] unlocked = {false};
        ((Global) activity.getApplication()).unlockCollection(server.baseUrl() + "images/" + image,
                activity.findViewById(R.id.content), () -> unlocked[0] = true);
        acceptUnlockPopup();
        return unlocked;
    }

    @Test
    public void theEditorsUnlockUnlocksWhenItsAdCloses() throws Exception {
        MainActivity activity = startWithAds();
        // The call uses the image URL of sketch 1054, and the collection that owns that image,
        // 105, is the one unlocked.
        boolean[] called = unlockAsTheEditorDoes(activity, 1054, "cloud.png");
        assertFalse(unlocked(activity, 105));
        closeAd();
        assertTrue(unlocked(activity, 105));
        // The callback runs once the ad closes, after the unlock has been stored.
        assertTrue(called[0]);
    }

    @Test
    public void theEditorsUnlockSaysItNeedsTheInternetWhenNoAdLoads() throws Exception {
        MobileAds.setLoadFailsForTest(true);
        try {
            final MainActivity activity = startWithAds();
            boolean[] called = unlockAsTheEditorDoes(activity, 1054, "cloud.png");
            final String message = activity.getString(R.string.need_internet_to_unlock);
            // When loads fail, a message saying the internet is needed appears, and the test waits
            // until that text is somewhere in the window.
            Screen.waitFor("the message", () -> !Screen.texts(activity.getWindow().getDecorView(), message).isEmpty());
            assertNull(shownAd());
            assertFalse(unlocked(activity, 105));
            // With no ad shown, neither the stored unlock nor the callback happens.
            assertFalse(called[0]);
        } finally {
            MobileAds.setLoadFailsForTest(false);
        }
    }
}
