/*
 * Tests the My photos tab against photos stored through Global.saveBitmapInPhotoStorage, each
 * saved with the MarkerProcessor engine state serialized at that moment. The shared setup stores
 * two photos, keeps the store's list (oldest first) and opens tab 2. The tests then check the
 * newest-first order, and that a tap sends the stored record and its state to EditTattooActivity
 * and loads its background into the engine. They also check that select-and-delete removes a photo
 * from the list, the store and the disk, and the empty tab's message.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tattoo.zentetia.UserSteps.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.zentetia.app.util.preprocessor.MarkerProcessor;

import org.junit.Test;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import tattoo.inkhunter.camera.EditTattooActivity;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.model.MyPhoto;
import tattoo.zentetia.store.MyPhotoStore;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.myphotos.widget.MyPhotoUriImageView;

/**
 * The My photos tab: saved photos newest first, a photo reopened in the editor, select
 * and delete, the empty tab.
 */
public class MyPhotosTest extends AppTest {

    private MainActivity activity;
    /** The photos as saved, oldest first. */
    private List<MyPhoto> saved;

    /** The app with two photos saved the way the editor saves them (each with its own engine state), on My photos. */
    private void openMyPhotosWithTwoSaved() throws Exception {
        activity = startMain();
        Global global = (Global) activity.getApplication();
        // The engine's state changes between the saves, so each stored photo carries a different
        // serialization: the first has the zoom of 2 checked later, the second is serialized after
        // the 45-degree rotation as well.
        MarkerProcessor.scaleSketch(2f);
        // A red 300x200 background with a half-size 150x100 preview; the later width, height and
        // pixel checks use the background's size.
        global.saveBitmapInPhotoStorage(picture(300, 200, Color.RED), picture(150, 100, Color.RED),
                server.baseUrl() + "images/star-five.png", "Inkwell", MarkerProcessor.serializePhoto(), null, activity);
        MarkerProcessor.rotateSketch(45f);
        global.saveBitmapInPhotoStorage(picture(320, 240, Color.BLUE), picture(160, 120, Color.BLUE),
                server.baseUrl() + "images/heart.png", "Clarendon", MarkerProcessor.serializePhoto(), null, activity);
        // Read back after both saves, so the list holds the URIs the app itself generated.
        saved = new MyPhotoStore().getAllPhotos(activity);
        openTab(activity, 2);
        await("the photos", () -> shownPhotos().size() == 2);
    }

    private List<String> shownPhotos() {
        return shown(activity.getWindow().getDecorView(), MyPhotoUriImageView.class);
    }

    private static Bitmap picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void twoSavedPhotosAreListedNewestFirst() throws Exception {
        openMyPhotosWithTwoSaved();

        assertEquals(2, saved.size());
        // The shown order is the store's order reversed: newest first.
        assertEquals(Arrays.asList(saved.get(1).getPreviewUri(), saved.get(0).getPreviewUri()), shownPhotos());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.no_photo_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_edit).getVisibility());
    }

    @Test
    public void aTapReopensThatPhotoInTheEditor() throws Exception {
        openMyPhotosWithTwoSaved();
        MyPhoto photo = saved.get(0);
        String state = photo.getSerializeData();
        // Clears the engine's drawing state, so whatever the editor gets afterwards has to come
        // from the stored photo.
        MarkerProcessor.hardResetDrawParam();

        // Index 1 on screen is the oldest photo, saved.get(0), since the list shows newest first.
        touch(find(activity.getWindow().getDecorView(), MyPhotoUriImageView.class).get(1));

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditTattooActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(state.contains("\"zoom\":2"));
        assertEquals(state, editor.getStringExtra(EditTattooActivity.Extra.serialize_data));
        assertEquals("Inkwell", editor.getStringExtra(EditTattooActivity.Extra.lenseName));
        assertEquals(photo.getPreviewUri(), editor.getStringExtra(EditTattooActivity.Extra.previewUri));
        // the key under which the editor saves again: the same record is updated
        assertEquals(photo.getBackgoundUri(), editor.getStringExtra(EditTattooActivity.Extra.uniqueKey));
        // The size of the background (300x200), not of the 150x100 preview.
        assertEquals(300, editor.getIntExtra(EditTattooActivity.Extra.width_background, 0));
        assertEquals(200, editor.getIntExtra(EditTattooActivity.Extra.height_background, 0));
        // The default is true, so false proves the extra is present and set to false.
        assertFalse(editor.getBooleanExtra(EditTattooActivity.Extra.disable_edit, true));
        List<CameraModuleSketch> designs = (List<CameraModuleSketch>) editor.getSerializableExtra(EditTattooActivity.Extra.items);
        int selected = editor.getIntExtra(EditTattooActivity.Extra.selected_item, -1);
        // The selected index into the design list points at the first photo's design.
        assertEquals(server.baseUrl() + "images/star-five.png", designs.get(selected).getFullUrl());
        // the engine holds the photo's background for the editor
        Mat background = new Mat();
        MarkerProcessor.loadBackgroundOnEditTattoo(background.getNativeObjAddr());
        // matToBitmap needs a bitmap of the Mat's size, so it is made from the Mat's width and
        // height; the centre pixel (150, 100) of the 300-wide red background must be red.
        Bitmap engine = Bitmap.createBitmap(background.width(), background.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(background, engine);
        assertEquals(300, engine.getWidth());
        assertEquals(Color.RED, engine.getPixel(150, 100));
    }

    @Test
    public void aMarkedPhotoDeletedIsGoneFromTheListTheStoreAndTheDisk() throws Exception {
        openMyPhotosWithTwoSaved();
        MyPhoto newest = saved.get(1);

        activity.findViewById(R.id.toolbar_edit).performClick();
        // In select mode a tap marks the tile; index 0 is the newest photo.
        touch(find(activity.getWindow().getDecorView(), MyPhotoUriImageView.class).get(0));
        activity.findViewById(R.id.delete).performClick();
        await("the list", () -> shownPhotos().size() == 1);

        assertEquals(Arrays.asList(saved.get(0).getPreviewUri()), shownPhotos());
        List<MyPhoto> left = new MyPhotoStore().getAllPhotos(activity);
        assertEquals(1, left.size());
        assertEquals(saved.get(0).getPreviewUri(), left.get(0).getPreviewUri());
        assertFalse(new File(newest.getPreviewUri().replace("file://", "")).exists());
        assertFalse(new File(newest.getBackgoundUri().replace("file://", "")).exists());
        assertTrue(new File(saved.get(0).getPreviewUri().replace("file://", "")).exists());
    }

    @Test
    public void anEmptyStoreShowsNoPhotosYet() throws Exception {
        activity = startMain();

        openTab(activity, 2);
        // The null check covers the time before the tab's view exists.
        await("the tab", () -> activity.findViewById(R.id.no_photo_message) != null
                && activity.findViewById(R.id.no_photo_message).getVisibility() == View.VISIBLE);

        assertTrue(shownPhotos().isEmpty());
        assertEquals("No photos yet.", ((android.widget.TextView) activity.findViewById(R.id.no_photo_message)).getText().toString());
        // Not VISIBLE accepts both INVISIBLE and GONE.
        assertTrue(activity.findViewById(R.id.toolbar_edit).getVisibility() != View.VISIBLE);
    }
}
