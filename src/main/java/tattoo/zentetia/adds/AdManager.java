package tattoo.zentetia.adds;

import android.content.Context;

import tattoo.zentetia.util.SharedPrefHelper;

/**
 * Which ads this install shows, from the A/B draw that Global.initAd stored. A drawn AdMob
 * variant names the ads; without one, the stored blocking flag decides whether collections lock.
 */
public class AdManager {

    public static final String VARIANT_NONE = "none";
    public static final String VARIANT_INTERSTITIAL = "interstitial";
    public static final String VARIANT_REWARDED = "rewarded";
    public static final String VARIANT_NATIVE = "native";

    private final Context context;
    private final SharedPrefHelper sharedPrefHelper = new SharedPrefHelper();

    public AdManager(Context context) {
        this.context = context;
    }

    private String variant() {
        return sharedPrefHelper.getAdMobVariant(context);
    }

    public boolean isEnableBlockingCollection() {
        String variant = variant();
        if (variant.isEmpty()) {
            return sharedPrefHelper.isEnableBlocking(context);
        }
        return !variant.equals(VARIANT_NONE);
    }

    public boolean isEnabledRewarded() {
        return variant().equals(VARIANT_REWARDED);
    }

    public boolean isEnabledNative() {
        return variant().equals(VARIANT_NATIVE);
    }
}
