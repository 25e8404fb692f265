package tattoo.zentetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import tattoo.zentetia.ui.activity.main.MainActivity;

/** What the tests do as a user: start the app on a phone-sized screen, wait, tap, pull. */
final class Ui {

    private Ui() {
    }

    /** MainActivity on a 1080x1920 screen, once the gallery's first list has arrived. */
    static MainActivity start() {
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.sketch_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        return activity;
    }

    /** Lets the main looper and the app's background threads run until the condition holds (at most 10 s). */
    static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, 10000);
    }

    static void waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in " + millis + " ms");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for that long (animations, posted work) while background threads go on. */
    static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The host draws no frames; this draws the window for that long, so draw-driven motion (a drawer's slide) runs. */
    static void frames(Activity activity, int millis) {
        frames(activity, millis, true);
    }

    /** As frames; with runPosted false only the clock moves between frames, so nothing posted to the main looper runs meanwhile. */
    private static void frames(Activity activity, int millis, boolean runPosted) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth() / 20, root.getHeight() / 20, Bitmap.Config.ARGB_8888));
        canvas.scale(0.05f, 0.05f);
        try {
            Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Object info = attachInfo.get(root);
            Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
            drawingTime.setAccessible(true);
            for (int t = 0; t < millis; t += 16) {
                // as ViewRootImpl.draw does: view animations read the frame's time from here
                drawingTime.setLong(info, SystemClock.uptimeMillis());
                root.draw(canvas);
                if (runPosted) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                } else {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        view.performClick();
        idle(100);
    }

    /** A finger drawn down over the view from its top (pull to refresh). */
    static void pull(View view) {
        pull(view, true);
    }

    /** As pull, but an answer already on its way to the main looper waits until the refresh has started. */
    static void pullBeforePostedWork(View view) {
        pull(view, false);
    }

    private static void pull(View view, boolean runPosted) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1000; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        frames((Activity) view.getContext(), 1000, runPosted);
    }
}
