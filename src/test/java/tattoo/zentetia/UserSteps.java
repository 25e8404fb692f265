package tattoo.zentetia;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tattoo.inkhunter.ui.widget.UriImageView;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.util.SharedPrefHelper;

/**
 * What the tests of search, My tattoos and My photos do as a user: start the app, open a tab, tap
 * a view the way the app's touch listeners read it, wait for background work, read the screen.
 */
final class UserSteps {

    private UserSteps() {
    }

    /** MainActivity, started by a user who has seen the help screens already. */
    static MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        new SharedPrefHelper().setFirstLaunchApp(controller.get(), false);
        MainActivity activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Taps the tab: 0 My tattoos, 1 gallery, 2 My photos. */
    static void openTab(MainActivity activity, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab_view)).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    /** A finger down and up on the view (the app's buttons and tiles react to touches, not clicks). */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets the clock run (frames: layout, deferred image loads) and sleeps until the condition holds; fails after 8 s. */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }

    /** Every view of that class under root, in layout order. */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(find(group.getChildAt(i), type));
            }
        }
        return out;
    }

    /** The images that the tiles of that class under root show, in layout order. */
    static List<String> shown(View root, Class<? extends UriImageView> tile) {
        List<String> uris = new ArrayList<>();
        for (UriImageView view : find(root, tile)) {
            if (view.getUri() != null) {
                uris.add(view.getUri());
            }
        }
        return uris;
    }
}
