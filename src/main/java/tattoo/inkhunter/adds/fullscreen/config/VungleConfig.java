package tattoo.inkhunter.adds.fullscreen.config;

import com.vungle.publisher.AdConfig;

/**
 * The options a Vungle video is played with: the SDK's defaults.
 */
public class VungleConfig {

    private final AdConfig config = new AdConfig();

    public AdConfig getConfig() {
        return config;
    }
}
