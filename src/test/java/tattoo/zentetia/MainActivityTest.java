/*
 * Checks the main screen after startup. It covers the application object's observables and SDK
 * setup, and that Picasso fetches the gallery's designs through MyOkHttpDownloader from the
 * server. It also covers the three tabs with the fragment, title and toolbar icons each one shows,
 * the drawer toggle, and Back closing the search before finishing. Small helpers read the shown
 * fragment, the toolbar title and a tab's label, and firstDesign searches a view tree for the
 * first design image.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.branch.referral.Branch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import tattoo.inkhunter.ui.activity.main.myphotos.MyPhotoFragment;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.mytattoos.MyTattoosFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.search.list.MaterialSearchView;
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.SketchUriImageView;
import tattoo.zentetia.util.MyOkHttpDownloader;

public class MainActivityTest extends AppTest {

    /** Global sets up the observers, the SDKs and Picasso, whose downloader brings the designs' images. */
    @Test
    public void appStartSetsUpGlobalAndPicassoLoadsTheDesigns() throws Exception {
        // The running application must be a Global for this cast to succeed; each getter returning
        // non-null shows that startup built that object.
        Global global = (Global) RuntimeEnvironment.getApplication();
        assertNotNull(global.getSketchObservable());
        assertNotNull(global.getMyPhotoObserver());
        assertNotNull(global.getToolbarStateObservable());
        assertNotNull(global.getAddsObservable());
        assertNotNull(global.getShowImageObservable());
        assertNotNull(global.getSketchStoreState());
        assertNotNull(Branch.getInstance());

        MainActivity activity = Ui.start();
        // Reflection follows Picasso's private field dispatcher and then that object's field
        // downloader; getDeclaredField throws NoSuchFieldException if either field is absent.
        Field dispatcher = Picasso.class.getDeclaredField("dispatcher");
        dispatcher.setAccessible(true);
        Field downloader = dispatcher.getType().getDeclaredField("downloader");
        downloader.setAccessible(true);
        // Picasso.with returns the shared instance, so this checks the one that loads the
        // gallery's images.
        assertTrue(downloader.get(dispatcher.get(Picasso.with(activity))) instanceof MyOkHttpDownloader);

        SketchUriImageView design = firstDesign(activity.findViewById(R.id.sketch_recycler_view));
        Ui.waitFor(() -> design.isLoaded());
        assertTrue(design.getUri().startsWith(server.baseUrl() + "images/"));
        // The URI begins with the base URL, which ends in a slash, so starting at the base length
        // minus one keeps that slash: a 10-character base gives substring(9), i.e. /images/...,
        // the path in the server's recorded request line.
        assertTrue(server.requests().contains("GET " + design.getUri().substring(server.baseUrl().length() - 1)));
        // the downloader's disk cache holds the answer
        assertTrue(new File(activity.getCacheDir(), "picasso-cache").list().length > 1);
    }

    /** Toolbar and tab bar with the gallery selected; each tab swaps the fragment and the toolbar. */
    @Test
    public void startsOnTheGalleryAndSwitchesTabs() {
        MainActivity activity = Ui.start();
        // The tab view's first child holds the three tab views in order; each has a text label and
        // an indicator.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab_view)).getChildAt(0);
        // Joined into one string, so a wrong label or order shows all three in the failure
        // message.
        assertEquals("My tattoos|Tattoos|My photos", tabText(tabs, 0) + "|" + tabText(tabs, 1) + "|" + tabText(tabs, 2));
        assertGallery(activity, tabs);

        tabs.getChildAt(0).performClick();
        Ui.idle(200);
        assertTrue(shown(activity) instanceof MyTattoosFragment);
        assertEquals("My tattoos", title(activity));
        // On My tattoos the menu is INVISIBLE, keeping its space, while the search icon is GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.menu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_icon).getVisibility());
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.indicator).getVisibility());

        tabs.getChildAt(2).performClick();
        Ui.idle(200);
        assertTrue(shown(activity) instanceof MyPhotoFragment);
        assertEquals("My photos", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.search_icon).getVisibility());

        // Clicking the middle tab returns to the gallery in the same state as at start.
        tabs.getChildAt(1).performClick();
        Ui.idle(200);
        assertGallery(activity, tabs);
    }

    /** The menu button of the gallery's toolbar opens the drawer, a second tap closes it. */
    @Test
    public void menuButtonOpensTheDrawer() {
        MainActivity activity = Ui.start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is the left one; the same menu button opens it and then closes it.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        activity.findViewById(R.id.menu).performClick();
        Ui.frames(activity, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        activity.findViewById(R.id.menu).performClick();
        Ui.frames(activity, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    /** Back closes an open search first; the next Back leaves the app. */
    @Test
    public void backClosesTheSearchBeforeLeaving() {
        MainActivity activity = Ui.start();
        MaterialSearchView search = activity.findViewById(R.id.search_view);
        Ui.click(activity.findViewById(R.id.search_icon));
        assertTrue(search.isSearchOpen());

        // The first Back only closes the open search; the activity keeps running.
        activity.onBackPressed();
        Ui.idle(200);
        assertFalse(search.isSearchOpen());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The gallery state: SketchFragment in the content container, title ZENTETIA, menu and search
     * visible, and of the three indicators only the middle one (index 1) visible.
     */
    private static void assertGallery(MainActivity activity, ViewGroup tabs) {
        assertTrue(shown(activity) instanceof SketchFragment);
        assertEquals("ZENTETIA", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_icon).getVisibility());
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, tabs.getChildAt(i).findViewById(R.id.indicator).getVisibility());
        }
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static String tabText(ViewGroup tabs, int i) {
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.text)).getText().toString();
    }

    /**
     * Pre-order depth-first search: the view itself, then each child subtree in index order. It
     * returns the first SketchUriImageView found, or null when the tree has none; a non-group view
     * that is not one ends its branch.
     */
    static SketchUriImageView firstDesign(View view) {
        if (view instanceof SketchUriImageView) {
            return (SketchUriImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SketchUriImageView found = firstDesign(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
