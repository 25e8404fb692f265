// Stand-in for com.google.android.gms.ads.NativeExpressAdView (Google Mobile Ads SDK): a FrameLayout that,
// once loadAd's result arrives on the main looper, shows a plain label "Ad" and calls onAdLoaded (or
// onAdFailedToLoad(2) while MobileAds.setLoadFailsForTest(true)). destroy() removes the label and drops a
// pending load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private TextView label;
    private Runnable pendingLoad;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, which needs an ad size and ad unit id set first and fetches over the
     * network, this stub ignores the request and posts the result to the main looper. A second
     * call cancels any pending load.
     */
    public void loadAd(AdRequest request) {
        if (pendingLoad != null) {
            handler.removeCallbacks(pendingLoad);
        }
        pendingLoad = new Runnable() {
            @Override
            public void run() {
                pendingLoad = null;
                if (MobileAds.loadFails()) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                    }
                    return;
                }
                showLabel();
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        handler.post(pendingLoad);
    }

    public void destroy() {
        if (pendingLoad != null) {
            handler.removeCallbacks(pendingLoad);
            pendingLoad = null;
        }
        if (label != null) {
            removeView(label);
            label = null;
        }
    }

    private void showLabel() {
        if (label != null) {
            return;
        }
        label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        label.setTextColor(Color.DKGRAY);
        addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
