// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads SDK): ad events with empty
// default bodies, overridden by the project's anonymous listeners.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
