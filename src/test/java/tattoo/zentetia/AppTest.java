package tattoo.zentetia;

import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import tattoo.zentetia.api.ServiceFactory;
import tattoo.zentetia.util.SharedPrefHelper;

/**
 * Base of the app's tests: the stand-in server runs on a free port, and the app's server setting points there,
 * and Picasso's process-wide singleton, which Global sets once per process, is cleared after each
 * test because the test host makes a new Application for every test. Every test shares one sandbox
 * set-up (native graphics), since the engine stand-in can be loaded by one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            // a free port, so that test runs side by side don't clash; the app is pointed at it
            server = StubServer.start(0);
            ServiceFactory.setServerUrl(server.baseUrl());
        }
    }

    /**
     * Every test starts as a returning user, past the first-launch guide and the sign-in, stored as
     * the app stores them (GuideTest and SignInTest undo this).
     */
    @Before
    public void returningUser() {
        new SharedPrefHelper().getSharedPref(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(SharedPrefHelper.FIRST_LAUNCH_APP, false)
                .putBoolean(SharedPrefHelper.LOGIN_SHOWED, true)
                .commit();
    }

    /** As on a device, the public directories (Pictures, Download) lie in external storage, which the FileProvider serves. */
    @Before
    public void publicDirectoriesInExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Runs the main looper until the condition holds (background work included), at most 5 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in 5 s");
        }
    }

    /**
     * On a device an exception that reaches the main thread's handler (as RxAndroid hands it on) ends the app;
     * after this call it fails the test instead.
     */
    protected static void crashesFailTheTest() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    @After
    public void defaultCrashHandler() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** A finger down and up on the view (the app's buttons click on touch, see ImageButtonEffect). */
    protected static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * Process-wide state that outlives a test's Application: FileProvider's cache of each authority's
     * roots (every test has its own data folders; the picker's photo file needs this test's) and
     * Dexter's instance (it keeps the activity it was first given and its request in progress).
     */
    @Before
    @After
    public void clearProcessState() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
    }

    @After
    public void clearPicasso() throws ReflectiveOperationException {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
