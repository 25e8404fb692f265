/*
 * With the A/B file set so every install draws the rewarded variant, the test taps a locked
 * collection's lock, accepts, and checks that a video ad plays and that the collection unlocks
 * only after the ad is closed. The class setup swaps the data before any activity starts and the
 * teardown writes the checked-in file back; the flow itself goes through CollectionTest's helpers.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vungle.publisher.VunglePub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import tattoo.zentetia.adds.AdManager;
import tattoo.zentetia.databinding.SketchrecyclerviewGroupBinding;
import tattoo.zentetia.ui.activity.main.MainActivity;

/**
 * Installs whose A/B draw gives the rewarded variant unlock a collection with a Vungle video.
 */
public class RewardedUnlockTest extends AppTest {

    @BeforeClass
    public static void rewardedForEveryInstall() {
        // Probability 1 on the only entry means every draw lands on the rewarded variant.
        server.setData("ab_testing_android", "{\"admob_enabled\":1,\"admob_variant\":[{\"probability\":1,\"type\":\"rewarded\"}]}");
    }

    @AfterClass
    public static void restoreTheAbFile() throws Exception {
        server.setData("ab_testing_android", Screen.dataFile("ab_testing_android"));
    }

    @Test
    public void theCollectionIsUnlockedWhenTheVideoEnds() throws Exception {
        MainActivity activity = CollectionTest.startWithAds();
        assertTrue(new AdManager(activity).isEnabledRewarded());
        assertTrue(VunglePub.getInstance().isAdPlayable());
        SketchrecyclerviewGroupBinding header = CollectionTest.tapLockAndAccept(activity, 105);
        assertNotNull(CollectionTest.shownAd());
        // Showing the video uses it up, so no ad is playable while it runs.
        assertFalse(VunglePub.getInstance().isAdPlayable());
        // The collection stays locked until the video is closed.
        assertFalse(CollectionTest.unlocked(activity, 105));
        CollectionTest.closeAd();
        assertTrue(CollectionTest.unlocked(activity, 105));
        assertFalse(header.imageLock.isShown());
    }
}
