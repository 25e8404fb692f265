// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK): keeps the app id, hands out
// the rewarded video ad, and holds the one test switch of the ad stand-ins: setLoadFailsForTest(true)
// makes every following load report onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR) instead of
// onAdLoaded. Nothing is fetched from any server.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private static String applicationId;
    private static volatile boolean loadFailsForTest;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
        AdPlaceholder.track(context);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new PlaceholderRewardedVideoAd(context);
    }

    /**
     * Test switch: while true, interstitial, native express and rewarded video loads fail with
     * AdRequest.ERROR_CODE_NETWORK_ERROR. Static, so a test should set it back to false.
     */
    public static void setLoadFailsForTest(boolean fails) {
        loadFailsForTest = fails;
    }

    static boolean loadFails() {
        return loadFailsForTest;
    }
}
