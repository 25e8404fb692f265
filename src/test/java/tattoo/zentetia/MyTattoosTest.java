/*
 * Tests the My tattoos tab. openMyTattoos starts the app, stores one 320x240 picture per given
 * colour through SketchStore.addFromPhoto and opens tab 0; stored() reads the store newest first,
 * the order the tab shows. Adding from a photo goes through Dexter's permission screen, a chooser,
 * a crop and the store. Creating from text goes through CreateDesignActivity; its stored image is
 * compared pixel by pixel, as alpha only, with the text drawn again by ImagedTextView in a known
 * font. The remaining tests open a design's preview, mark and delete one, and cancel selection.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tattoo.zentetia.UserSteps.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import tattoo.inkhunter.util.CacheUtil;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.CreateDesignActivity;
import tattoo.zentetia.ui.activity.helpfull.designfromtext.ImagedTextView;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.AddYourTattooButton;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.AddYourTattooFromTextButton;
import tattoo.zentetia.ui.activity.main.mytattoos.widget.MySketchUriImageView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;

/**
 * The My tattoos tab: the list, add from a photo, create from text, open, select and
 * delete.
 */
public class MyTattoosTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    /**
     * Shadow of the activity, kept to read the activities it starts for a result and to feed
     * results back to it.
     */
    private ShadowActivity main;

    /** The app with these designs stored (oldest first), on the My tattoos tab. */
    private void openMyTattoos(int... colors) throws Exception {
        activity = startMain();
        main = shadowOf(activity);
        for (int color : colors) {
            new SketchStore().addFromPhoto(activity, picture(320, 240, color));
            Thread.sleep(5);
        }
        openTab(activity, 0);
        // Done once the tab shows one design per added colour; with no colours the list is
        // expected to be empty.
        await("the list", () -> shownDesigns().size() == colors.length);
    }

    private List<String> shownDesigns() {
        return shown(activity.getWindow().getDecorView(), MySketchUriImageView.class);
    }

    /** Newest first, as the tab lists them. */
    private List<MySketch> stored() {
        return new SketchStore().getMySketchesList(activity);
    }

    private static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap decode(String uri) {
        return BitmapFactory.decodeFile(uri.replace("file://", ""));
    }

    /** Taps "add from photo"; Dexter's screen opens and asks the system for the two permissions. */
    private DexterActivity tapAddFromPhoto() {
        View button = find(activity.getWindow().getDecorView(), AddYourTattooButton.class).get(0);
        touch(button.findViewById(R.id.wrapper));
        // Dexter's launch is recorded on the application rather than on the activity, so it is
        // read there and the screen is built from it; setup plus idle lets the screen ask for the
        // permissions.
        Intent dexter = shadowOf(app).getNextStartedActivity();
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        idle();
        return screen;
    }

    @Test
    public void aPickedImageCroppedIsStoredAndListedFirst() throws Exception {
        // Both permissions are granted up front, so Dexter's check passes and the picker follows
        // at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A gallery that answers ACTION_PICK on external images, so the package manager can
        // resolve the pick intent behind the chooser.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "PickActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        openMyTattoos(Color.GREEN);

        tapAddFromPhoto();
        ShadowActivity.IntentForResult chooser = main.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Only the low 16 bits are compared, because the support library puts a fragment index in
        // the upper bits of a code started from a fragment.
        assertEquals(42, chooser.requestCode & 0xffff);
        // An 800x600 red PNG is written to the cache directory, and its file URI is returned as
        // the chooser's data.
        File photo = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture(800, 600, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = main.getNextStartedActivityForResult();
        // Receiving the picked image makes the tab start a crop for a result.
        assertEquals(911, crop.requestCode & 0xffff);
        confirmCrop(main, crop);
        await("the new design", () -> shownDesigns().size() == 2);

        List<MySketch> stored = stored();
        // The new design is listed first and the GREEN one second, matching the store.
        assertEquals(Arrays.asList(stored.get(0).getUriImage(), stored.get(1).getUriImage()), shownDesigns());
        // Type 0 marks a design added from a photo; text designs are type 1.
        assertEquals(0, stored.get(0).getType());
        Bitmap design = decode(stored.get(0).getUriImage());
        // The 800x600 pick is stored at 640x480, the same 4:3 ratio at 0.8 of the size, and its
        // centre (320, 240) is still red.
        assertEquals(640, design.getWidth());
        assertEquals(480, design.getHeight());
        assertEquals(Color.RED, design.getPixel(320, 240));
    }

    @Test
    public void deniedPermissionsShowTheSettingsHintAndNoPicker() throws Exception {
        openMyTattoos();

        DexterActivity dexter = tapAddFromPhoto();
        // Dexter asks for both permissions in one request.
        String[] asked = shadowOf(dexter).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, asked.length);
        int denied = PackageManager.PERMISSION_DENIED;
        // Both are answered as denied, with the request code Dexter used.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode, asked, new int[]{denied, denied});
        idle();

        // Drains every activity the tab started; none may be a chooser, so no picker opened.
        for (Intent started; (started = main.getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CHOOSER, started.getAction());
        }
        boolean hint = false;
        for (TextView text : find(activity.getWindow().getDecorView(), TextView.class)) {
            // Set once any text view in the window shows the hint.
            hint |= text.getText().toString().equals("Please add 'Storage And Camera' permission.");
        }
        assertTrue(hint);
    }

    /** Taps "create from text", waits for the font list, types the text (if any) and picks the font at that place. */
    private CreateDesignActivity createFromText(String text, int font) throws Exception {
        View button = find(activity.getWindow().getDecorView(), AddYourTattooFromTextButton.class).get(0);
        touch(button.findViewById(R.id.wrapper));
        ShadowActivity.IntentForResult started = main.getNextStartedActivityForResult();
        // Low 16 bits on both sides, for the same reason as the picker's request code.
        assertEquals(CreateDesignActivity.REQUEST_CODE & 0xffff, started.requestCode & 0xffff);
        CreateDesignActivity screen = Robolectric.buildActivity(CreateDesignActivity.class, started.intent).setup().get();
        ViewPager fonts = screen.findViewById(R.id.carousel);
        // the four fonts of the app, then the two of the server's /fonts1.json, which a short swipe there
        // and back brings onto the strip (it shows four at a time), downloaded
        await("the font list", () -> fonts.getAdapter().getCount() == 6);
        fonts.beginFakeDrag();
        fonts.fakeDragBy(-fonts.getWidth() / 8f);
        fonts.fakeDragBy(fonts.getWidth() / 8f);
        fonts.endFakeDrag();
        // Waits for six child views and for the request of the second server font, so that font
        // has been fetched before it can be picked.
        await("the fonts", () -> fonts.getChildCount() == 6 && server.requests().contains("GET /fonts/DejaVuSansCondensed-Oblique.ttf"));
        if (text != null) {
            // Tapping the text area opens an AlertDialog whose first EditText takes the text; the
            // positive button accepts it.
            screen.findViewById(R.id.textArea).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Picks by child index, so 5 is the sixth child view of the strip.
        fonts.getChildAt(font).performClick();
        touch(screen.findViewById(R.id.btn_done));
        assertTrue(screen.isFinishing());
        // Only the result code is passed back, with no data intent.
        main.receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        return screen;
    }

    /** The alpha of each pixel: what a design keeps of the drawing (white turns transparent). */
    private static int[] ink(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so pixel (x, y) lands at index y * width + x.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]);
        }
        return pixels;
    }

    /**
     * The expected image: the same text drawn by ImagedTextView in the given font, reduced to
     * alpha like the stored one.
     */
    private int[] drawn(String text, Typeface font) {
        ImagedTextView view = new ImagedTextView(activity);
        view.setFont(font);
        view.setText(text);
        return ink(view.getResult());
    }

    /** The font that the screen selects at first. */
    private Typeface comingSoon() {
        return Typeface.createFromAsset(activity.getAssets(), "fonts/ComingSoon.ttf");
    }

    @Test
    public void aTextInAChosenFontAcceptedBecomesADesign() throws Exception {
        openMyTattoos(Color.GREEN);

        // Two lines of text and font 5, the server's second font.
        createFromText("Ink\nforever", 5);
        await("the new design", () -> shownDesigns().size() == 2);

        MySketch design = stored().get(0);
        assertEquals(design.getUriImage(), shownDesigns().get(0));
        // Type 1 marks a design made from text.
        assertEquals(1, design.getType());
        // the server's second font, as downloaded, drew the text (not the font selected at first)
        String url = server.baseUrl() + "fonts/DejaVuSansCondensed-Oblique.ttf";
        // The font file as CacheUtil caches it under its URL.
        Typeface chosen = Typeface.createFromFile(CacheUtil.getCacheFile(activity, url));
        int[] stored = ink(decode(design.getUriImage()));
        assertArrayEquals(drawn("Ink\nforever", chosen), stored);
        // If both fonts drew the same pixels, the equality above would not tell them apart; this
        // inequality shows the font choice changed the result.
        assertFalse(Arrays.equals(drawn("Ink\nforever", comingSoon()), stored));
    }

    @Test
    public void acceptWithoutTextStoresTheHintAsTheDesign() throws Exception {
        openMyTattoos();

        // No text and font 0: the hint is stored, drawn in the font selected at first.
        createFromText(null, 0);
        await("the new design", () -> shownDesigns().size() == 1);

        assertArrayEquals(drawn("Tap here to enter your text", comingSoon()), ink(decode(stored().get(0).getUriImage())));
    }

    @Test
    public void aTapOnADesignOpensItsPreview() throws Exception {
        openMyTattoos(Color.GREEN, Color.BLUE);

        // Index 1 on screen is the older design, which is also stored().get(1), since both lists
        // are newest first.
        touch(find(activity.getWindow().getDecorView(), MySketchUriImageView.class).get(1));

        // The preview fragment is added under the tag show_image; its SKETCH argument carries the
        // tapped design's URI as its full URL.
        ShowImageViewFragment preview = (ShowImageViewFragment) activity.getSupportFragmentManager().findFragmentByTag("show_image");
        Sketch sketch = (Sketch) preview.getArguments().getSerializable(ShowImageViewFragment.SKETCH);
        assertEquals(stored().get(1).getUriImage(), sketch.getFull_url());
    }

    @Test
    public void aMarkedDesignDeletedIsGoneFromTheListTheStoreAndTheDisk() throws Exception {
        openMyTattoos(Color.GREEN, Color.BLUE, Color.RED);
        // Newest first: RED, BLUE, GREEN, so index 1 is the BLUE design.
        List<MySketch> before = stored();

        activity.findViewById(R.id.toolbar_edit).performClick();
        touch(find(activity.getWindow().getDecorView(), MySketchUriImageView.class).get(1));
        // The mark is a view tagged delete beside the tile, inside its parent; visible means the
        // tile is selected.
        View mark = ((View) find(activity.getWindow().getDecorView(), MySketchUriImageView.class).get(1).getParent()).findViewWithTag("delete");
        assertEquals(View.VISIBLE, mark.getVisibility());
        activity.findViewById(R.id.delete).performClick();
        await("the list", () -> shownDesigns().size() == 2);

        String deleted = before.get(1).getUriImage();
        // RED and GREEN remain, in the same order.
        assertEquals(Arrays.asList(before.get(0).getUriImage(), before.get(2).getUriImage()), shownDesigns());
        assertEquals(2, stored().size());
        assertFalse(stored().stream().anyMatch(s -> s.getUriImage().equals(deleted)));
        assertFalse(new File(deleted.replace("file://", "")).exists());
        // After deleting, the delete button is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void cancelLeavesSelectWithoutDeleting() throws Exception {
        openMyTattoos(Color.GREEN, Color.BLUE);

        activity.findViewById(R.id.toolbar_edit).performClick();
        MySketchUriImageView tile = find(activity.getWindow().getDecorView(), MySketchUriImageView.class).get(0);
        touch(tile);
        // Cancel unmarks the tile and restores the edit button without touching the store.
        activity.findViewById(R.id.toolbar_cancell).performClick();
        idle();

        assertEquals(View.GONE, ((View) tile.getParent()).findViewWithTag("delete").getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.delete).getVisibility());
        assertEquals(2, stored().size());
        // back in the normal state, a tap opens the design again
        touch(tile);
        // The preview fragment is present again, so select mode really ended.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("show_image") != null);
    }
}
