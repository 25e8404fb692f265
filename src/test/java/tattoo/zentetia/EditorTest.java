/*
 * Robolectric tests that drive the editor screen with simulated touches, clicks and main-looper
 * idling. They check the result photo's pixels, the stored photos, started intents, popups and the
 * requests that reach the stub server. The helpers swipe, hold, slideOpacity, save and
 * openEditorWithTwitter each perform one user action and wait for its effect, and the tests chain
 * them after openEditor. Most waits poll in steps of 100 ms up to a fixed bound and then assert,
 * so a slow effect fails the test rather than hanging it. The tests that stop the shared server
 * start it again on the same port in a finally block.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import tattoo.inkhunter.ui.activity.main.myphotos.MyPhotoFragment;
import tattoo.zentetia.ui.activity.popup.UnlockCollectionPopup;
import tattoo.zentetia.camera.lense.filters.DefaultLense;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.store.MyPhotoStore;
import tattoo.zentetia.util.SharedPrefHelper;

public class EditorTest extends CameraScreens {

    /** Swipes the result to the next lens and returns the result photo. */
    Bitmap swipe() throws Exception {
        // The drag moves right to left in 20 px steps so that the pager sees a swipe and not a
        // tap. With a width of 360 it goes down at 350, moves through 330, 310, …, 30 (while x >
        // 10) and lifts at 10.
        View lenses = editor.findViewById(R.id.lens_viewpager);
        int w = lenses.getWidth(), y = lenses.getHeight() / 2;
        touch(lenses, MotionEvent.ACTION_DOWN, w - 10, y);
        for (int x = w - 30; x > 10; x -= 20) {
            touch(lenses, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(lenses, MotionEvent.ACTION_UP, 10, y);
        // the display's frames, which let the pager settle on the page
        View root = editor.getWindow().getDecorView();
        // An offscreen canvas the size of the decor view, which each frame is drawn into.
        Canvas display = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 rounds of 16 ms give about 960 ms of simulated time, with a draw after each round.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(display);
        }
        return editor.getCurrentLensePhoto();
    }

    /**
     * Scales each channel to 0..1 so that the Clarendon formula can be applied directly, e.g. 128
     * becomes about 0.502.
     */
    static float[] rgb(int c) {
        return new float[]{Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f};
    }

    @Test
    public void lensesFilterTheResult() throws Exception {
        openEditor();
        Bitmap plain = editor.getCurrentLensePhoto();
        // The pixel one eighth down the centre column is the reference that the vignette must
        // leave exactly unchanged.
        int skin = plain.getPixel(5, 5), corner = plain.getPixel(0, 0), near = plain.getPixel(plain.getWidth() / 2, plain.getHeight() / 8);
        // Inkwell: grey
        int c = swipe().getPixel(5, 5);
        // The pixel is grey when all three channels are equal.
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        // Clarendon: contrast 1.4 around mid grey
        c = swipe().getPixel(5, 5);
        for (int k = 0; k < 3; k++) {
            // Expected value: (v − 0.5) × 1.4 + 0.5, clamped to [0, 1]. A skin channel of 0.7
            // gives 0.78, and 0.1 gives −0.06, which clamps to 0. The tolerance of 0.01 is about
            // 2.5 of 255 levels.
            assertEquals(Math.min(1, Math.max(0, (rgb(skin)[k] - 0.5f) * 1.4f + 0.5f)), rgb(c)[k], 0.01f);
        }
        // Valden: a blue screen lightens it
        c = swipe().getPixel(5, 5);
        // Blue must rise by more than 8 levels and green must rise at all.
        assertTrue(Color.blue(c) > Color.blue(skin) + 8 && Color.green(c) > Color.green(skin));
        // Vignette: the corners go dark, the middle stays
        Bitmap vignette = swipe();
        // The corner's red must fall below a quarter of its plain value.
        assertTrue(Color.red(vignette.getPixel(0, 0)) < Color.red(corner) / 4);
        assertEquals(near, vignette.getPixel(plain.getWidth() / 2, plain.getHeight() / 8));
    }

    /** A hold on the result opens the editing of the design. */
    void hold() throws Exception {
        // Presses the centre, holds for 800 ms of looper time (longer than Android's default
        // long-press timeout of 500 ms), then lifts.
        View lenses = editor.findViewById(R.id.lens_viewpager);
        touch(lenses, MotionEvent.ACTION_DOWN, lenses.getWidth() / 2, lenses.getHeight() / 2);
        idle(800);
        touch(lenses, MotionEvent.ACTION_UP, lenses.getWidth() / 2, lenses.getHeight() / 2);
        idle(100);
    }

    int centre() {
        return photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    @Test
    public void opacityThroughTheSeekBar() throws Exception {
        openEditor();
        hold();
        // Straight after the hold, the design covers the middle of the photo in black.
        assertEquals(Color.BLACK, centre());
        editor.findViewById(R.id.tab_filter_sketch_button_filter).performClick();
        idle(100);
        // Opacity at half: the black design shows the skin at half its brightness
        slideOpacity(0.5f);
        // Pixel (2, 2) stands for the skin, outside the design.
        int skin = photo.getPixel(2, 2);
        // Shifts of 16, 8 and 0 pick red, green and blue. Each channel must be half the skin's
        // within 3 levels, e.g. a skin red of 200 expects 100 ± 3.
        for (int k = 16; k >= 0; k -= 8) {
            assertEquals((skin >> k & 0xff) / 2f, centre() >> k & 0xff, 3);
        }
        editor.findViewById(R.id.tab_yes_no_yes).performClick();
        // Yes commits, so this colour is the value that No must later restore.
        int half = centre();
        // No puts the value from before the bar opened back
        slideOpacity(0.8f);
        // Further along the bar the design is more transparent, so at least 30 more levels of skin
        // red show through.
        assertTrue(Color.red(centre()) > Color.red(half) + 30);
        editor.findViewById(R.id.tab_yes_no_no).performClick();
        idle(300);
        assertEquals(half, centre());
    }

    /** Opens the opacity bar and drags it to the given place (the bar runs from opaque to clear). */
    void slideOpacity(float at) throws Exception {
        // The opacity tool is found by its view tag inside the filter view.
        editor.findViewById(R.id.filter_view).findViewWithTag("OPACITY").performClick();
        idle(100);
        SeekBar bar = editor.findViewById(R.id.seekBar);
        int before = centre();
        // Presses at the bar's start and drags to width × at, e.g. 200 px on a 400 px bar for 0.5.
        touch(bar, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * at, bar.getHeight() / 2);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * at, bar.getHeight() / 2);
        // Polls for up to 3 s until the centre pixel changes, then idles once more so that the
        // last redraw lands.
        for (int i = 0; i < 30 && centre() == before; i++) {
            idle(100);
        }
        idle(100);
    }

    /** Save, and wait until the photo is stored (the gallery button replaces Save). */
    void save() throws Exception {
        editor.findViewById(R.id.toolbar_save).performClick();
        // Polls for up to 5 s for the gallery button. The assert after the loop fails if it never
        // appears.
        for (int i = 0; i < 50 && editor.findViewById(R.id.gallery_button).getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(View.VISIBLE, editor.findViewById(R.id.gallery_button).getVisibility());
    }

    @Test
    public void saveStoresThePhoto() throws Exception {
        openEditor();
        save();
        List<MyPhoto> photos = new MyPhotoStore().getAllPhotos(editor);
        assertEquals(1, photos.size());
        MyPhoto saved = photos.get(0);
        Bitmap background = BitmapFactory.decodeFile(saved.getBackgoundUri().replace("file://", ""));
        Bitmap preview = BitmapFactory.decodeFile(saved.getPreviewUri().replace("file://", ""));
        // the photo as it was shot (with its mark) and the result with the design
        int mark = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        // Dark but not pure black, so the background holds the shot's mark without the design.
        assertTrue(Color.red(mark) < 60 && Color.green(mark) < 60 && mark != Color.BLACK);
        assertEquals(Color.BLACK, preview.getPixel(preview.getWidth() / 2, preview.getHeight() / 2));
        // Away from the design, the preview and the background agree pixel for pixel.
        assertEquals(background.getPixel(5, 5), preview.getPixel(5, 5));
        assertTrue(saved.getForegroundUri().endsWith("/images/star-five.png"));
        assertEquals(DefaultLense.class.toString(), saved.getFiltername());
        // The serialized data is checked as text for the marker's x value.
        assertTrue(saved.getSerializeData().contains("\"marker_x\":120"));
    }

    @Test
    public void rateAppOnTheThirdSaveSendsTheComment() throws Exception {
        openEditor();
        // Before each of the three saves no popup has shown yet. A swipe changes the lens between
        // saves.
        for (int i = 0; i < 3; i++) {
            assertTrue(shadowOf(editor.getApplication()).getLatestPopupWindow() == null);
            swipe();
            save();
            idle(100);
        }
        // Three saves leave a single stored photo.
        assertEquals(1, new MyPhotoStore().getAllPhotos(editor).size());
        PopupWindow rate = shadowOf(editor.getApplication()).getLatestPopupWindow();
        assertTrue(rate.isShowing());
        View popup = rate.getContentView();
        popup.findViewById(R.id.dislikeButton).performClick();
        ((TextView) popup.findViewById(R.id.user_email)).setText("ann@example.org");
        ((TextView) popup.findViewById(R.id.comment)).setText("More flowers please");
        popup.findViewById(R.id.sendCommentButton).performClick();
        // Waits up to 5 s for the prompt to close after the comment is sent.
        for (int i = 0; i < 50 && rate.isShowing(); i++) {
            idle(100);
        }
        // Reads the fields of the last form post that the stub server received under this form id.
        // The two entry keys carry the email and the comment.
        Map<String, String> form = server.lastFormPost("YOUR_FORM_ID");
        assertEquals("ann@example.org", form.get("entry.374886276"));
        assertEquals("More flowers please", form.get("entry.1417303995"));
        assertFalse(rate.isShowing());
        assertEquals("Thanks for your feedback :)", ShadowToast.getTextOfLatestToast());
    }

    /** Error path: on a phone with no store app, Like closes the prompt for good and the editor stays. */
    @Test
    public void rateAppLikeWithNoStoreAppClosesThePrompt() throws Exception {
        // a user who has saved twice before
        new SharedPrefHelper().getSharedPref(RuntimeEnvironment.getApplication()).edit()
                .putInt(SharedPrefHelper.SHOW_RATE_APP_COUNTER, 2).commit();
        // With the counter preset to 2, this single save is enough to bring up the rate prompt.
        openEditor();
        save();
        Ui.waitFor(() -> shadowOf(editor.getApplication()).getLatestPopupWindow() != null);
        PopupWindow rate = shadowOf(editor.getApplication()).getLatestPopupWindow();
        assertTrue(rate.isShowing());
        // nothing opens the store's market:// link
        shadowOf(editor.getApplication()).checkActivities(true);
        rate.getContentView().findViewById(R.id.likeButton).performClick();
        Ui.waitFor(() -> !rate.isShowing());
        assertFalse(editor.isFinishing());
        // The counter ends at 4 after this save and the Like.
        assertEquals(4, new SharedPrefHelper().getShowRateAppCounter(editor));
    }

    @Test
    public void twitterSharesTheUploadedPhotosLink() throws Exception {
        View twitterButton = openEditorWithTwitter();
        twitterButton.performClick();
        // Polls for up to 5 s until the stub server has recorded an upload.
        for (int i = 0; i < 50 && server.lastUpload() == null; i++) {
            idle(100);
        }
        idle(100);
        Intent send = started(editor, Intent.ACTION_SEND);
        StubServer.Upload upload = server.lastUpload();
        assertNotNull(upload);
        Bitmap uploaded = BitmapFactory.decodeByteArray(upload.bytes, 0, upload.bytes.length);
        Bitmap result = editor.getCurrentLensePhoto();
        // The uploaded image has the same size as the result photo.
        assertEquals(result.getWidth(), uploaded.getWidth());
        assertEquals(result.getHeight(), uploaded.getHeight());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the server's share address for the upload's id.
        assertEquals(server.baseUrl() + "share/" + upload.id, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Error path: with the server down the upload fails, and the user is told the photo was not shared. */
    @Test
    public void twitterShareWithTheServerDownTellsTheUser() throws Exception {
        View twitterButton = openEditorWithTwitter();
        // The server stops only after the editor has opened and found the button, so only the
        // upload fails.
        server.stop();
        try {
            twitterButton.performClick();
            Ui.waitFor(() -> "Sharing error".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(editor.isFinishing());
        } finally {
            // Restarted in finally, on the same port, so that later tests have a server even when
            // an assertion above fails.
            server = StubServer.start(server.port());
        }
    }

    /** The Twitter app is installed, so the editor's result bar offers it first: its button. */
    View openEditorWithTwitter() throws Exception {
        // A launcher activity registered for the Twitter package lets the package manager resolve
        // it as installed.
        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.StartActivity");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(twitter);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        apps.addIntentFilterForActivity(twitter, launcher);
        openEditor();
        ViewGroup bar = editor.findViewById(R.id.result_bottom_bar);
        // The bar's buttons are added after the editor opens, so this waits up to 5 s for any
        // child.
        for (int i = 0; i < 50 && bar.getChildCount() == 0; i++) {
            idle(100);
        }
        View twitterButton = null;
        // Buttons are matched by the drawable resource they were created from. With no match the
        // method returns null, and with several the last one wins.
        for (int i = 0; i < bar.getChildCount(); i++) {
            ImageView button = (ImageView) bar.getChildAt(i);
            if (shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.ic_twitter) {
                twitterButton = button;
            }
        }
        return twitterButton;
    }

    /** The dark pixels on the screen: their count and the mean of their x. */
    float[] darkOnScreen() {
        // Floats are used so that x / n is a mean. With no dark pixels it is 0 / 0, which is NaN.
        float n = 0, x = 0;
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int i = 0; i < photo.getWidth(); i++) {
                int c = photo.getPixel(i, y);
                // A pixel counts as dark when it is fully opaque and every channel is below 60.
                if (Color.alpha(c) == 255 && Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) {
                    n++;
                    x += i;
                }
            }
        }
        return new float[]{n, x / n};
    }

    @Test
    public void touchMovesAndPinchScalesTheDesign() throws Exception {
        openEditor();
        hold();
        float[] before = darkOnScreen();
        View lenses = editor.findViewById(R.id.lens_viewpager);
        touch(lenses, MotionEvent.ACTION_DOWN, 100, 200);
        // The finger travels 60 px from the press point, yet the assert expects a shift of about
        // 50 px within 8.
        for (int x = 110; x <= 160; x += 10) {
            touch(lenses, MotionEvent.ACTION_MOVE, x, 200);
        }
        touch(lenses, MotionEvent.ACTION_UP, 160, 200);
        idle(100);
        float[] moved = darkOnScreen();
        assertEquals(before[1] + 50, moved[1], 8);
        // Moving must keep the dark area within 10 % of its size.
        assertEquals(before[0], moved[0], before[0] / 10);
        touch(lenses, MotionEvent.ACTION_DOWN, 120, 200);
        // A second pointer (index 1) goes down 80 px from the first. The moves then spread the two
        // fingers from 100 to 260 px apart, about 3.25 times the start, and the dark area must
        // grow by more than half.
        touch(lenses, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 200, 200, 200);
        for (int d = 50; d <= 130; d += 20) {
            touch(lenses, MotionEvent.ACTION_MOVE, 160 - d, 200, 160 + d, 200);
        }
        idle(100);
        assertTrue(darkOnScreen()[0] > 1.5f * before[0]);
    }

    @Test
    public void carouselPicksAnotherDesignAndALockedOneAsksToUnlock() throws Exception {
        openEditor();
        hold();
        // A copy of the current screen, so that sameAs can detect the design change.
        Bitmap star = photo.copy(Bitmap.Config.ARGB_8888, false);
        ViewGroup carousel = editor.findViewById(R.id.item_container).findViewWithTag("viewpager");
        // Child 1 of the carousel is another design. Polling for up to 5 s waits for the photo to
        // change.
        carousel.getChildAt(1).findViewById(R.id.imageView_item).performClick();
        for (int i = 0; i < 50 && photo.sameAs(star); i++) {
            idle(100);
        }
        assertFalse(photo.sameAs(star));
        Bitmap other = photo.copy(Bitmap.Config.ARGB_8888, false);
        // Child 2 must bring up the unlock popup and leave the photo as it was.
        carousel.getChildAt(2).findViewById(R.id.imageView_item).performClick();
        idle(500);
        assertTrue(shadowOf(editor.getApplication()).getLatestPopupWindow() instanceof UnlockCollectionPopup);
        assertTrue(shadowOf(editor.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(photo.sameAs(other));
    }

    @Test
    public void authorLinkOpensTheCollectionsPage() throws Exception {
        openEditor();
        TextView author = editor.findViewById(R.id.textViewAuthor);
        assertEquals("@stars_and_sky", author.getText().toString());
        editor.findViewById(R.id.clickable_area).performClick();
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the author area copies the app's hashtag string to the clipboard and starts a
        // VIEW intent for the collection's page.
        assertEquals(editor.getString(R.string.inhunter_hashtag), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent link = started(editor, Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "pages/stars-and-sky", link.getDataString());
    }

    @Test
    public void galleryButtonLeavesTheAppOnMyPhotos() throws Exception {
        openEditor();
        save();
        tap(editor.findViewById(R.id.gallery_button));
        assertTrue(editor.isFinishing());
        // The key "selectd_tm" is used as it stands. The result carries −1 for it.
        assertEquals(-1, shadowOf(editor).getResultIntent().getIntExtra("selectd_tm", 0));
        // Results are handed back by hand, editor to camera and then camera to main, as the
        // framework would after each finish.
        shadowOf(camera).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(camera.isFinishing());
        shadowOf(main).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // Runs the posted fragment transaction so that the content container holds the new
        // fragment.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyPhotoFragment);
    }
}
