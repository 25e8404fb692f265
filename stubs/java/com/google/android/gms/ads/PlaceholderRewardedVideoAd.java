// Part of the stand-in for the Google Mobile Ads SDK: the RewardedVideoAd that
// MobileAds.getRewardedVideoAdInstance returns. loadAd posts onRewardedVideoAdLoaded (or
// onRewardedVideoAdFailedToLoad(2) while MobileAds.setLoadFailsForTest(true)) to the main looper; show()
// opens the plain placeholder (onRewardedVideoAdOpened, onRewardedVideoStarted); closing it calls
// onRewardedVideoAdClosed and the ad is no longer loaded. destroy(Context) drops the listener and the
// loaded ad. No reward is handed out.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class PlaceholderRewardedVideoAd implements RewardedVideoAd {

    private static final String TAG = "Ads";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    PlaceholderRewardedVideoAd(Context context) {
        this.context = context;
        AdPlaceholder.track(context);
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.loadFails()) {
                    loaded = false;
                    if (listener != null) {
                        listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        if (!loaded) {
            Log.w(TAG, "The rewarded video ad has not loaded.");
            return;
        }
        loaded = false;
        boolean shown = AdPlaceholder.show(context, new AdPlaceholder.Callback() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
        if (!shown) {
            loaded = true;
        }
    }

    @Override
    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
