/*
 * Helpers the preview and collection tests share: they start MainActivity on a fixed phone
 * configuration, poll conditions through Ui.waitFor, let posted work run through Ui.idle, send raw
 * touch events and walk the view tree for data-binding objects or exact texts. scrollTo joins
 * walking and waiting: each poll looks at the shown bindings and scrolls a third of the list's
 * height when none matches, and galleryTile and galleryHeader use it to find a design tile or a
 * collection header by id.
 */
package tattoo.zentetia;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tattoo.zentetia.databinding.SketchRecyclerviewitemMosaicItemBinding;
import tattoo.zentetia.databinding.SketchrecyclerviewGroupBinding;
import tattoo.zentetia.ui.activity.main.MainActivity;

/**
 * What the preview and collection tests do on screen: start MainActivity, wait for background
 * work, find what a user sees (by data binding or text) and tap it.
 */
final class Screen {

    private Screen() {
    }

    /** MainActivity on the phone-sized screen of Ui.start, opened by the intent (null: from the launcher). */
    static MainActivity start(Intent intent) {
        // Set before the activity is built, so its resources and layout are resolved for this
        // screen size and density.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        // setup drives the activity through create, start and resume until it is visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs what startup posted to the main looper, so the first screen is in place when the
        // activity is returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void waitFor(String what, Callable<Boolean> condition) {
        try {
            Ui.waitFor(condition);
        } catch (AssertionError e) {
            // The timeout is rethrown with what was awaited in its message, keeping Ui's error as
            // the cause.
            throw new AssertionError("timed out waiting for " + what, e);
        }
    }

    /** Lets posted work and short background calls finish. */
    static void settle() {
        Ui.idle(500);
    }

    /** A finger down and up in the middle of the view (UriImageView reacts to touches only). */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Half the width and height in the view's own coordinates, which is what
        // dispatchTouchEvent on the view expects.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the view sees a tap, not a move
        // or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idles the main looper so the click the tap posts has run before the caller looks at the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /** A data file of the stand-in server as checked in, to put back what a test changed. */
    static String dataFile(String name) throws IOException {
        // Resolved against the working directory the tests run in, and read as UTF-8.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data/" + name + ".json")), StandardCharsets.UTF_8);
    }

    static <T extends ViewDataBinding> List<T> bindings(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        ViewDataBinding binding = DataBindingUtil.getBinding(root);
        // A view counts only if it is the root of a binding of the given type and is shown; the
        // walk still goes on into its children.
        if (type.isInstance(binding) && root.isShown()) {
            out.add(type.cast(binding));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first, so matches come in view-tree order, and for a list only its
                // laid-out children are seen.
                out.addAll(bindings(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        // The whole text must equal the given one; String.valueOf turns styled text into a plain
        // string first.
        if (root instanceof TextView && root.isShown() && text.equals(String.valueOf(((TextView) root).getText()))) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    /** Scrolls the list down until a shown binding of the type matches, and returns it. */
    static <T extends ViewDataBinding> T scrollTo(final RecyclerView list, final Class<T> type, final Match<T> match) throws Exception {
        // A one-element holder, since the anonymous class cannot assign a local variable of the
        // method.
        final List<T> found = new ArrayList<>();
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (T binding : bindings(list, type)) {
                    if (match.matches(binding)) {
                        found.add(binding);
                        return true;
                    }
                }
                // A third of the height per poll keeps rows overlapping between polls; once the
                // list cannot scroll, the poll repeats until waitFor times out, naming the binding
                // type.
                list.scrollBy(0, list.getHeight() / 3);
                return false;
            }
        });
        // The first match of the successful poll is returned.
        return found.get(0);
    }

    interface Match<T> {
        boolean matches(T binding);
    }

    static SketchRecyclerviewitemMosaicItemBinding galleryTile(MainActivity activity, final int sketchId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.sketch_recycler_view);
        return scrollTo(list, SketchRecyclerviewitemMosaicItemBinding.class, new Match<SketchRecyclerviewitemMosaicItemBinding>() {
            @Override
            public boolean matches(SketchRecyclerviewitemMosaicItemBinding tile) {
                // Tiles whose item is not bound yet are passed over instead of throwing.
                return tile.getItem() != null && tile.getItem().getId() == sketchId;
            }
        });
    }

    static SketchrecyclerviewGroupBinding galleryHeader(MainActivity activity, final int collectionId) throws Exception {
        RecyclerView list = activity.findViewById(R.id.sketch_recycler_view);
        return scrollTo(list, SketchrecyclerviewGroupBinding.class, new Match<SketchrecyclerviewGroupBinding>() {
            @Override
            public boolean matches(SketchrecyclerviewGroupBinding header) {
                // Collection headers are matched the same way, by the id of the collection bound
                // to them.
                return header.getItem() != null && header.getItem().getId() == collectionId;
            }
        });
    }
}
