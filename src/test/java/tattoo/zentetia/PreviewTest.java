package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tattoo.zentetia.databinding.SimilarSketchItemBinding;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.ShowImageViewFragment;

public class PreviewTest extends AppTest {

    /** Taps the design's tile in the gallery and returns the preview's view. */
    static View openPreview(MainActivity activity, int sketchId) throws Exception {
        Screen.tap(Screen.galleryTile(activity, sketchId).imageContent);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("show_image");
        assertTrue(fragment instanceof ShowImageViewFragment);
        assertEquals(sketchId, ((Sketch) fragment.getArguments().getSerializable(ShowImageViewFragment.SKETCH)).getId());
        return fragment.getView();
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
}
