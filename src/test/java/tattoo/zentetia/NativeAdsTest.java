package tattoo.zentetia;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import tattoo.zentetia.util.SharedPrefHelper;

/** An A/B file that draws the "native" variant puts an ad row after every third collection. */
public class NativeAdsTest extends AppTest {

    /** Before the app starts, so that its A/B draw reads this file. */
    @BeforeClass
    public static void nativeVariant() {
        server.setData("ab_testing_android", "{\"admob_enabled\": 1, \"admob_variant\": [{\"probability\": 1, \"type\": \"native\"}]}");
    }

    @AfterClass
    public static void restore() throws Exception {
        server.setData("ab_testing_android", GalleryTest.data("ab_testing_android"));
    }

    @Test
    public void galleryShowsNativeAdRows() {
        Ui.waitFor(() -> new SharedPrefHelper().getAdMobVariant(RuntimeEnvironment.getApplication()).equals("native"));
        assertEquals(Arrays.asList("banner", "Stars & Sky @stars_and_sky", "mosaic 6", "ad", "Sea [lock] @sea_ink", "mosaic 4"),
                GalleryTest.rows(GalleryTest.list(GalleryTest.start()), 0, 6));
    }
}
