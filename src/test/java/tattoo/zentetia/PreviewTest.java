package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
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

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tattoo.inkhunter.camera.MainCameraActivity;
import tattoo.zentetia.camera.model.CameraModuleSketch;
import tattoo.zentetia.dao.LikedSketchDao;
import tattoo.zentetia.databinding.SimilarSketchItemBinding;
import tattoo.zentetia.model.LikedSketch;
import tattoo.zentetia.model.MySketch;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.store.sketch.SketchStore;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.BottomPanel;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.LikeButton;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;

public class PreviewTest extends AppTest {

    /** Taps the design's tile in the gallery and returns the preview's view. */
    static View openPreview(MainActivity activity, int sketchId) throws Exception {
        Screen.tap(Screen.galleryTile(activity, sketchId).imageContent);
        assertEquals(sketchId, shownSketch(activity).getId());
        return shownPreview(activity);
    }

    static View shownPreview(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("show_image");
        assertTrue(fragment instanceof ShowImageViewFragment);
        return fragment.getView();
    }

    static Sketch shownSketch(MainActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("show_image");
        return (Sketch) fragment.getArguments().getSerializable(ShowImageViewFragment.SKETCH);
    }

    /** The ids of the related designs in the preview's list, scrolled through to its end. */
    static List<Integer> relatedShown(View preview) throws Exception {
        final RecyclerView list = preview.findViewById(R.id.similar_listview);
        Map<Integer, Sketch[]> rows = new TreeMap<>();
        for (int i = 0; i < 50; i++) {
            Screen.settle();
            for (SimilarSketchItemBinding row : Screen.bindings(list, SimilarSketchItemBinding.class)) {
                rows.put(list.getChildAdapterPosition(row.getRoot()), new Sketch[]{row.getItem1(), row.getItem2()});
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        List<Integer> ids = new ArrayList<>();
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
        URL url = new URL(server.baseUrl() + "api/similar/tattoo_" + sketchId + ".json");
        for (JsonElement e : new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonArray()) {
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
        Screen.waitFor("the big image", () -> ((ImageView) preview.findViewById(R.id.imageView)).getDrawable() != null
                && ((ImageView) preview.findViewById(R.id.imageView)).getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        List<Integer> expected = serverSimilar(1011);
        assertEquals(5, expected.size());
        assertEquals(expected, relatedShown(preview));
        assertTrue(server.requests().contains("GET /api/similar/tattoo_1011.json"));
    }

    static LikeButton likeButton(View preview) {
        return ((BottomPanel) preview.findViewById(R.id.bottom_panel)).getLikeButton();
    }

    static boolean likedIsStored(MainActivity activity, int sketchId) {
        boolean mine = false;
        for (MySketch mySketch : new SketchStore().getMySketchesList(activity)) {
            mine |= mySketch.getSketch() != null && mySketch.getSketch().getId() == sketchId;
        }
        boolean liked = new LikedSketchDao(activity).contains(new LikedSketch(sketchId));
        assertEquals(liked, mine);
        return liked;
    }

    static void assertHeart(View preview, int drawable, String count) {
        ImageView heart = likeButton(preview).findViewById(R.id.like_button);
        assertEquals(drawable, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(count, ((TextView) likeButton(preview).findViewById(R.id.like_count)).getText().toString());
    }

    @Test
    public void likeAndUnlikePostToTheServerAndKeepTheLikeInMyTattoos() throws Exception {
        final MainActivity activity = Screen.start(null);
        View preview = openPreview(activity, 1031);
        assertHeart(preview, R.drawable.like_off, "77");
        likeButton(preview).performClick();
        Screen.waitFor("the like", () -> likedIsStored(activity, 1031));
        assertEquals(78, server.likeCount(1031));
        assertTrue(server.lastBody("/api/tattoo/like").contains("tattoo_id=1031"));
        assertHeart(preview, R.drawable.like_on, "78");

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
        View image = preview.findViewById(R.id.imageView);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 150}) {
            image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        Screen.waitFor("the like", () -> likedIsStored(activity, 1033));
        assertEquals(39, server.likeCount(1033));
        assertHeart(preview, R.drawable.like_on, "39");
    }

    @Test
    public void tryOpensTheCameraWithTheDesignSelected() throws Exception {
        MainActivity activity = Screen.start(null);
        View preview = openPreview(activity, 1012);
        TextView tryButton = preview.findViewById(R.id.cameraButton);
        assertEquals("TRY", tryButton.getText().toString());
        tryButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3812, started.requestCode);
        List<CameraModuleSketch> items = (List<CameraModuleSketch>) started.intent.getSerializableExtra("items");
        CameraModuleSketch chosen = items.get(started.intent.getIntExtra("selectd_tm", -1));
        assertEquals(server.baseUrl() + "images/star-six.png", chosen.getFullUrl());
        assertEquals("@stars_and_sky", chosen.getExternal_url_title());
    }

    @Test
    public void backReturnsToTheFormerScreenAndCloseToTheList() throws Exception {
        MainActivity activity = Screen.start(null);
        View first = openPreview(activity, 1011);
        SimilarSketchItemBinding row = Screen.scrollTo((RecyclerView) first.findViewById(R.id.similar_listview),
                SimilarSketchItemBinding.class, r -> r.getItem1() != null);
        int related = row.getItem1().getId();
        Screen.tap(row.imageContent);
        assertEquals(related, shownSketch(activity).getId());
        shownPreview(activity).findViewById(R.id.toolbar_back).performClick();
        Screen.settle();
        assertEquals(1011, shownSketch(activity).getId());

        Screen.tap(Screen.scrollTo((RecyclerView) shownPreview(activity).findViewById(R.id.similar_listview),
                SimilarSketchItemBinding.class, r -> r.getItem1() != null).imageContent);
        shownPreview(activity).findViewById(R.id.toolbar_close).performClick();
        Screen.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("show_image"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SketchFragment);
    }
}
