/*
 * Tests the first-launch guide. Before each test the first-launch flag is removed, MainActivity is
 * started, and the HelpActivity it launched for a result is built from that same intent. Pages are
 * read through the pager's adapter and turned by synthetic leftward touches on the page
 * background. The guide's result is passed back to MainActivity with receiveResult. The tests then
 * check the stored flag, whether the app finishes, and what a second start shows.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zentetia.app.ui.activity.main.HelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;
import tattoo.zentetia.util.SharedPrefHelper;

/** The guide of the first launch. */
public class GuideTest extends AppTest {

    @Before
    public void firstLaunch() {
        // Committed synchronously, so every test starts as a first launch; the Back test relies on
        // the flag still being absent afterwards.
        new SharedPrefHelper().getSharedPref(RuntimeEnvironment.getApplication()).edit()
                .remove(SharedPrefHelper.FIRST_LAUNCH_APP).commit();
    }

    /** Starts MainActivity and the guide that it asks for. */
    private static HelpActivity openGuide(MainActivity main) {
        ShadowActivity.IntentForResult guide = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HelpActivity.class.getName(), guide.intent.getComponent().getClassName());
        assertEquals(HelpActivity.REQUEST_CODE, guide.requestCode);
        return Robolectric.buildActivity(HelpActivity.class, guide.intent).setup().get();
    }

    private static View page(HelpActivity help) {
        ViewPager pager = help.getmPager();
        // Runs posted main-thread work so that the current page's fragment exists and has a view
        // before it is read.
        ShadowLooper.idleMainLooper();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static void swipeToNextPage(View page) {
        View background = page.findViewById(R.id.imageView_background);
        // Down at x 900, moves to 600 and 300, up at 200, all at y 500 and 20 ms apart: 700 px
        // leftwards in 60 ms, which the tests expect to turn the page.
        float[] xs = {900, 600, 300, 200};
        for (int i = 0; i < xs.length; i++) {
            // Index 0 is ACTION_DOWN, the last index is ACTION_UP, and the two between are
            // ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            background.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, xs[i], 500, 0));
        }
    }

    @Test
    public void firstLaunchShowsTheGuideAndFinishingItOpensTheGalleryNextTime() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HelpActivity help = openGuide(main);
        assertEquals(3, help.getmPager().getAdapter().getCount());
        String[] headers = {"D R A W  S M I L E", "T A T T O O  A P P E A R S", "S A V E & S H A R E"};
        for (int i = 0; i < 3; i++) {
            assertEquals(i, help.getmPager().getCurrentItem());
            assertEquals(headers[i], ((TextView) page(help).findViewById(R.id.textViewHeader)).getText().toString());
            // No swipe after the third page, because a swipe there ends the guide, as
            // swipeOnTheLastPageEndsTheGuide checks.
            if (i < 2) {
                swipeToNextPage(page(help));
            }
        }
        page(help).findViewById(R.id.start).performClick();
        assertTrue(help.isFinishing());
        // Delivers the guide's result code and data to MainActivity as its onActivityResult would
        // get them; the flag is read only after this.
        shadowOf(main).receiveResult(help.getIntent(), shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        assertFalse(new SharedPrefHelper().isFirstLaunch(main));

        // A second start in the same run sees the stored flag, starts no guide and shows the
        // gallery.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SketchFragment);
    }

    @Test
    public void swipeOnTheLastPageEndsTheGuide() {
        HelpActivity help = openGuide(Robolectric.buildActivity(MainActivity.class).setup().get());
        help.getmPager().setCurrentItem(2);
        swipeToNextPage(page(help));
        assertTrue(help.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());
    }

    @Test
    public void backOnTheGuideClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HelpActivity help = openGuide(main);
        // Back cancels the guide; MainActivity then finishes and the flag stays unset, so the
        // guide appears again on the next start.
        help.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(help).getResultCode());
        shadowOf(main).receiveResult(help.getIntent(), shadowOf(help).getResultCode(), shadowOf(help).getResultIntent());
        assertTrue(main.isFinishing());
        assertTrue(new SharedPrefHelper().isFirstLaunch(main));
    }
}
