package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;


import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tattoo.inkhunter.camera.EditTattooActivity;
import tattoo.inkhunter.camera.MainCameraActivity;
import tattoo.inkhunter.camera.widget.MyCameraView;
import tattoo.zentetia.handler.ItemSectionHandler;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.ui.activity.main.MainActivity;

/** The AR camera opened as the preview's Try opens it, with a surface to see what it shows and frames to feed it. */
public abstract class CameraScreens extends AppTest {

    MainActivity main;
    MainCameraActivity camera;
    Intent cameraIntent;
    Intent editorIntent;
    MyCameraView view;
    /** The camera view's surface. */
    Bitmap screen;
    Camera.Size size;
    EditTattooActivity editor;
    /** The editor's surface. */
    Bitmap photo;

    /** Installs a surface that draws into a bitmap (the host's holder gives no canvas) and creates it. */
    static Bitmap surface(SurfaceView view, int w, int h) throws Exception {
        ShadowSurfaceView shadow = Shadow.extract(view);
        final Bitmap screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(screen);
            }
        };
        for (SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) {
            holder.addCallback(callback);
        }
        Field field = ShadowSurfaceView.class.getDeclaredField("fakeSurfaceHolder");
        field.setAccessible(true);
        field.set(shadow, holder);
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, w, h);
        return screen;
    }

    static void idle(int ms) throws InterruptedException {
        Thread.sleep(ms);
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static Intent next(Activity activity, Class<?> started, int request) {
        ShadowActivity.IntentForResult found = null, each;
        while ((each = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (started == null ? each.requestCode == request : each.intent.getComponent() != null
                    && each.intent.getComponent().getClassName().equals(started.getName())) {
                found = each;
            }
        }
        assertNotNull(started + " started", found);
        assertEquals(request, found.requestCode);
        return found.intent;
    }

    /** The next activity started (for a result or not) with this action or of this class. */
    static Intent started(Activity activity, String action) {
        Intent each;
        while ((each = shadowOf(activity).getNextStartedActivity()) != null) {
            if (action.equals(each.getAction())
                    || each.getComponent() != null && action.equals(each.getComponent().getClassName())) {
                return each;
            }
        }
        throw new AssertionError(action + " started");
    }

    /** The preview's Try: the camera for the first of three designs, with a surface, showing marked frames until the design is in. */
    void openCamera() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // two designs of an open collection and one of the locked one, as the store holds them
        Map<Integer, SketchCollection> byId = new HashMap<>();
        for (int i = 0; i < 50 && !byId.containsKey(102); i++) {
            idle(100);
            for (SketchCollection collection : ((Global) main.getApplication()).getSketchStoreState().getAll(main)) {
                byId.put(collection.getId(), collection);
            }
        }
        openCamera(Arrays.asList(byId.get(101).getTattoos().get(0), byId.get(101).getTattoos().get(1),
                byId.get(102).getTattoos().get(0)));
    }

    void openCamera(List<Sketch> sketches) throws Exception {
        ItemSectionHandler.ShowCamera(sketches.get(0), sketches, main);
        cameraIntent = next(main, MainCameraActivity.class, 3812);
        camera = Robolectric.buildActivity(MainCameraActivity.class, cameraIntent).setup().get();
        ShadowLooper.idleMainLooper();
        view = camera.findViewById(R.id.camera_view);
        screen = surface(view, view.getWidth(), view.getHeight());
        size = view.getResolution();
        // marked frames until the design (loaded by its address) shows up above the mark
        for (int i = 0; i < 50 && designAboveMark() == 0; i++) {
            show(12);
        }
    }

    /** What the screen shows a little above the mark, 0 while it shows nothing or the skin. */
    int designAboveMark() {
        int c = shown(size.height / 2, size.width / 2 - size.height / 6);
        return Color.green(c) > 150 ? 0 : c;
    }

    /** One camera frame of skin (Y 180, Cr 150, Cb 110) with a dark square mark of the given side at its centre (none for 0). */
    void show(int mark) throws InterruptedException {
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 180);
        for (int i = size.width * size.height; i < nv21.length; i += 2) {
            nv21[i] = (byte) 150;
            nv21[i + 1] = (byte) 110;
        }
        for (int y = (size.height - mark) / 2; y < (size.height + mark) / 2; y++) {
            Arrays.fill(nv21, y * size.width + (size.width - mark) / 2, y * size.width + (size.width + mark) / 2, (byte) 16);
        }
        view.onPreviewFrame(nv21, null);
        idle(100);
    }

    /** What the screen shows of pixel (x, y) of the turned frame (size.height x size.width, drawn to fit). */
    int shown(int x, int y) {
        int w = size.height, h = size.width;
        float scale = Math.min((float) screen.getWidth() / w, (float) screen.getHeight() / h);
        return screen.getPixel((int) ((screen.getWidth() - w * scale) / 2 + (x + 0.5f) * scale),
                (int) ((screen.getHeight() - h * scale) / 2 + (y + 0.5f) * scale));
    }

    int darkShown() {
        int n = 0;
        for (int y = 0; y < size.width; y++) {
            for (int x = 0; x < size.height; x++) {
                int c = shown(x, y);
                n += Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60 ? 1 : 0;
            }
        }
        return n;
    }

    /** Starts the editor from the intent that the camera started, with its surface created, and waits for the result. */
    void startEditor(Intent intent) throws Exception {
        editorIntent = intent;
        editor = Robolectric.buildActivity(EditTattooActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        SurfaceView surfaceView = editor.findViewById(R.id.imageView);
        photo = surface(surfaceView, surfaceView.getWidth(), surfaceView.getHeight());
        for (int i = 0; i < 50 && editor.findViewById(R.id.placeholder_image).getVisibility() != View.GONE; i++) {
            idle(100);
        }
    }

    /** Captures a marked frame and opens the editor that the capture starts, with its surface created. */
    void openEditor() throws Exception {
        openCamera();
        tap(camera.findViewById(R.id.imageCapture));
        show(12);
        show(12);
        startEditor(next(camera, EditTattooActivity.class, 3812));
    }
}
