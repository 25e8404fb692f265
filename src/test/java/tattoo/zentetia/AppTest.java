package tattoo.zentetia;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import stubserver.StubServer;
import tattoo.zentetia.api.ServiceFactory;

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

    @After
    public void clearPicasso() throws ReflectiveOperationException {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
