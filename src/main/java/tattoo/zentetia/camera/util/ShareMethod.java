package tattoo.zentetia.camera.util;

/**
 * Where a photo or sketch can be shared. Methods of one network share a network type, so a list
 * of share options offers each network once.
 */
public enum ShareMethod {
    INSTAGRAM("instagram"),
    INSTAGRAM_STORY("instagram"),
    TWITTER("twitter"),
    SNAPHAT("snapchat"),
    FACEBOOK("facebook"),
    FACEBOOK_MESSENGER("facebook"),
    PINTEREST("pinterest"),
    WHATSAPP("whatsapp"),
    LOCKAL("local"),
    MORE("more"),
    SHOW_DIALOG("dialog");

    private final String networkType;

    ShareMethod(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }
}
