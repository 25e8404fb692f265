/*
 * Tests of the camera screen, built on the CameraScreens helpers. openCamera starts the main
 * screen, opens the camera as the preview's Try does, and gives it a bitmap surface; it then feeds
 * marked frames until the design shows. Each test then sends made-up NV21 frames through
 * show(mark) and reads the drawn result back through shown and darkShown. Other tests check the
 * intents that the shadows recorded, through next and started. show, shown and darkShown all
 * depend on the view, screen and size that openCamera sets, so they only work after it.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.karumi.dexter.DexterActivity;
import com.zentetia.app.ui.activity.main.DemoVideoActivity;
import com.zentetia.app.util.preprocessor.MarkerProcessor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import tattoo.inkhunter.camera.EditTattooActivity;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.MainActivity;

public class CameraTest extends CameraScreens {

    @Test
    public void markGetsTheDesignPlainFrameShowsNotFound() throws Exception {
        openCamera();
        // Coordinates are in the turned frame, which is size.height wide and size.width tall. For
        // a 640x480 preview that frame is 480 by 640, so cx is 240 and cy is 320.
        int cx = size.height / 2, cy = size.width / 2;
        // A sixth of the height above the centre (80 pixels for a 480 height, so pixel 240,240)
        // lies on the design, which is drawn there in pure black.
        assertEquals(Color.BLACK, shown(cx, cy - size.height / 6));
        // A pixel near the left edge and one a third of the width right of centre both show bare
        // skin, so the design does not reach that far.
        assertEquals(shown(5, cy), shown(cx + size.height / 3, cy));
        // The skin frame has Y 180 and Cr 150, so its red channel comes out above 150.
        assertTrue(Color.red(shown(5, cy)) > 150);
        assertEquals(View.GONE, camera.findViewById(R.id.not_found_widget).getVisibility());
        // calibrated on the mark: no smile hint
        for (int i = 0; i < 3; i++) {
            // Three more frames with the same 12-pixel mark keep the camera calibrated, so the
            // smile hint must stay invisible.
            show(12);
        }
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.image_smile).getVisibility());
        // Frames without a mark make the not-found widget appear and remove the design completely;
        // darkShown counts pixels whose three channels are all below 60, so zero means nothing
        // dark is drawn.
        for (int i = 0; i < 3; i++) {
            show(0);
        }
        assertEquals(View.VISIBLE, camera.findViewById(R.id.not_found_widget).getVisibility());
        assertEquals(0, darkShown());
    }

    @Test
    public void tutorialOnFirstLaunchAndNotFoundTap() throws Exception {
        openCamera();
        // the first launch showed the tutorial; Skip turns AR off
        DemoVideoActivity video = Robolectric.buildActivity(DemoVideoActivity.class,
                next(camera, DemoVideoActivity.class, 1523)).setup().get();
        // the white header and Skip stand on the dark placeholder of the missing video, drawn in the window
        View window = video.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size, so the test sees what the window
        // actually paints behind the header and Skip.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int behind = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        assertEquals(255, Color.alpha(behind));
        // The centre pixel must be opaque, and its channels must sum to less than 200, which means
        // dark.
        assertTrue(Color.red(behind) + Color.green(behind) + Color.blue(behind) < 200);
        video.findViewById(R.id.skip).performClick();
        assertTrue(video.isFinishing());
        // The shadow does not deliver activity results by itself, so the video's cancel is handed
        // to the camera here; the camera reacts to it by turning augmentation off.
        shadowOf(camera).receiveResult(new Intent(video, DemoVideoActivity.class), Activity.RESULT_CANCELED, null);
        assertFalse(MarkerProcessor.isEnabledAugment());
        assertEquals(0, camera.findViewById(R.id.sekizbit_switch).findViewById(R.id.sekizbit_switch_btn_right).isSelected() ? 1 : 0);
        // no mark: a tap on the not-found view shows it again; Next turns AR on
        show(0);
        show(0);
        camera.findViewById(R.id.not_found_widget).performClick();
        // The tap starts the tutorial again with the same request code 1523.
        video = Robolectric.buildActivity(DemoVideoActivity.class, next(camera, DemoVideoActivity.class, 1523)).setup().get();
        video.findViewById(R.id.next).performClick();
        // RESULT_OK is delivered by hand, just as the cancel was, and it switches augmentation
        // back on.
        shadowOf(camera).receiveResult(new Intent(video, DemoVideoActivity.class), Activity.RESULT_OK, null);
        assertTrue(MarkerProcessor.isEnabledAugment());
        assertTrue(camera.findViewById(R.id.sekizbit_switch_btn_right).isSelected());
    }

    @Test
    public void switchTurnsAugmentOff() throws Exception {
        openCamera();
        for (int i = 0; i < 3; i++) {
            show(12);
        }
        // This is the baseline dark-pixel count for a 12-pixel mark, taken after three frames have
        // settled the tracking.
        int drawn = darkShown();
        // Doubling the mark's side to 24 quadruples its area, so with AR on the drawn design
        // should pass three times the baseline.
        show(24);
        show(24);
        // AR on: the design grows with the mark
        assertTrue(darkShown() > 3 * drawn);
        // Child 0 of the switch is its left button, which turns augmentation off.
        View left = ((ViewGroup) camera.findViewById(R.id.sekizbit_switch)).getChildAt(0);
        left.performClick();
        assertFalse(MarkerProcessor.isEnabledAugment());
        show(24);
        show(24);
        // With AR off, the bigger mark no longer enlarges the design, so the count stays under
        // twice the baseline.
        assertTrue(darkShown() < 2 * drawn);
    }

    @Test
    public void pinchZoomsTheDesign() throws Exception {
        openCamera();
        int drawn = darkShown();
        touch(view, MotionEvent.ACTION_DOWN, 100, 200);
        // The pointer index 1 is shifted into the action bits, which makes this the second
        // finger's down event; the two fingers start 40 pixels apart.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 140, 200);
        // The fingers spread as 100-d and 140+d, 40+2d apart, which goes from 160 up to 320 over
        // five moves.
        for (int d = 60; d <= 140; d += 20) {
            touch(view, MotionEvent.ACTION_MOVE, 100 - d, 200, 140 + d, 200);
        }
        // The zoom only shows up in frames drawn after it, so two marked frames are fed before
        // counting.
        show(12);
        show(12);
        assertTrue(darkShown() > 2 * drawn);
    }

    @Test
    public void captureOpensTheEditorWithTheFrame() throws Exception {
        openCamera();
        tap(camera.findViewById(R.id.imageCapture));
        show(12);
        show(12);
        // The capture starts the editor with request code 3812, and next keeps the last matching
        // start.
        Intent edit = next(camera, EditTattooActivity.class, 3812);
        // The background size is the turned frame: its width is the preview height and its height
        // the preview width.
        assertEquals(size.height, edit.getIntExtra("W_BCG", 0));
        assertEquals(size.width, edit.getIntExtra("H_BCG", 0));
        assertEquals(0, edit.getIntExtra("selectd_tm", -1));
        // The editor gets the first design selected, plus all three designs that openCamera passed
        // in.
        assertEquals(3, ((List<?>) edit.getSerializableExtra("items")).size());
    }

    @Test
    public void menuSwitchesCameraAndResolution() throws Exception {
        openCamera();
        // The toolbar menu is cast to MenuBuilder so that its items can be performed directly.
        MenuBuilder menu = (MenuBuilder) ((Toolbar) camera.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Switch camera", menu.getItem(0).getTitle().toString());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertTrue(view.isFrontCamera());
        // Switching to the front camera opens camera id 1.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Item 1 opens the submenu of resolutions.
        menu.performItemAction(menu.getItem(1), 0);
        Menu sizes = menu.getItem(1).getSubMenu();
        assertTrue(sizes.size() > 1);
        menu.performItemAction(sizes.getItem(0), 0);
        Camera.Size chosen = view.getResolution();
        // The chosen title, with its leading bullet removed, must match the new resolution as WxH,
        // and the toast shows that same text.
        assertEquals(sizes.getItem(0).getTitle().toString().replace("\u2022 ", ""), chosen.width + "x" + chosen.height);
        assertEquals(chosen.width + "x" + chosen.height, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFinishes() throws Exception {
        openCamera();
        // The toolbar's back button finishes the camera without setting a result, so the result
        // code stays RESULT_CANCELED.
        camera.findViewById(R.id.toolbar_back).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void photoButtonOpensTheEditorWithThePhoto() throws Exception {
        openCamera();
        // Read permission is granted, and a resolver is registered for ACTION_PICK on external
        // images, so the pick intent has a target.
        shadowOf(camera.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "org.example.gallery";
        gallery.activityInfo.name = "Pick";
        shadowOf(camera.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        camera.findViewById(R.id.openPhotoBtn).performClick();
        // The photo button first starts the permission activity, found by its class name; building
        // it lets the permission check go on.
        Robolectric.buildActivity(DexterActivity.class, started(camera, DexterActivity.class.getName())).setup();
        // A frame plus 100 ms of idling let the camera move on to its pick request.
        show(12);
        // The chooser intent has no component, so a null class makes next match by request code
        // 3494 alone.
        Intent pick = next(camera, null, 3494);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // A 300x200 skin-coloured PNG in the cache directory is returned as the picked file's URI.
        File photo = new File(camera.getCacheDir(), "arm.png");
        Bitmap arm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        arm.eraseColor(Color.rgb(200, 160, 140));
        try (OutputStream out = new FileOutputStream(photo)) {
            arm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent edit = next(camera, EditTattooActivity.class, 3812);
        // load_fo_pho marks that the editor works on a photo, and the background size is the
        // photo's own 300x200.
        assertTrue(edit.getBooleanExtra("load_fo_pho", false));
        assertEquals(300, edit.getIntExtra("W_BCG", 0));
        assertEquals(200, edit.getIntExtra("H_BCG", 0));
        // the editor puts the design in the middle of the photo
        startEditor(edit);
        Bitmap result = editor.getCurrentLensePhoto();
        assertEquals(300, result.getWidth());
        // The design is drawn black at the photo's centre (150,100), while a corner pixel keeps
        // the photo's colour.
        assertEquals(Color.BLACK, result.getPixel(150, 100));
        assertEquals(Color.rgb(200, 160, 140), result.getPixel(5, 5));
    }

    @Test
    public void aColouredDesignKeepsItsColours() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A plain red 64x64 PNG is written to the files directory, and its file URI is used as
        // both URLs of a single custom sketch.
        File file = new File(main.getFilesDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = Uri.fromFile(file).toString();
        openCamera(Arrays.asList(new Sketch(url, url, Sketch.MY_SKETCH_TYPE, "", "")));
        // designAboveMark returns 0 only when green is above 150, and pure red has green 0, so the
        // design's colour is compared directly and must stay red rather than turn black.
        assertEquals(Color.RED, designAboveMark());
    }
}
