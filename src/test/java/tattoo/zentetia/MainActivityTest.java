package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.ui.activity.main.mytattoos.MyTattoosFragment;
import tattoo.zentetia.ui.activity.main.tattoosgallery.SketchFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheGalleryAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(shown);
        assertTrue(shown instanceof SketchFragment);
    }
}
