package tattoo.zentetia;

import android.view.View;
import android.view.ViewGroup;

import com.zentetia.app.ui.activity.util.CropActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import tattoo.inkhunter.ui.widget.UriImageView;
import tattoo.zentetia.ui.activity.main.MainActivity;

/**
 * What the tests of search, My tattoos and My photos do as a user: start the app, open a tab, touch
 * a view, wait for background work, read the screen.
 */
final class UserSteps {

    private UserSteps() {
    }

    /** MainActivity, started (AppTest makes the user a returning one). */
    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the tab: 0 My tattoos, 1 gallery, 2 My photos. */
    static void openTab(MainActivity activity, int index) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_tab_view)).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    /** AppTest's tap, then what it started on the main looper runs (fragment changes, dialog buttons). */
    static void touch(View view) {
        AppTest.tap(view);
        idle();
    }

    /** Opens the crop screen that the activity started, taps Done and hands its result back. */
    static void confirmCrop(ShadowActivity main, ShadowActivity.IntentForResult crop) throws Exception {
        ActivityController<CropActivity> cropScreen = Robolectric.buildActivity(CropActivity.class, crop.intent).setup();
        await("the picture to crop", () -> cropScreen.get().findViewById(R.id.ucrop).getWidth() > 0);
        touch(cropScreen.get().findViewById(R.id.btn_done));
        await("the crop", () -> cropScreen.get().isFinishing());
        main.receiveResult(crop.intent, org.robolectric.Shadows.shadowOf(cropScreen.get()).getResultCode(), null);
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
