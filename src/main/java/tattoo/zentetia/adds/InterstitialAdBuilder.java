package tattoo.zentetia.adds;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import tattoo.zentetia.R;

/**
 * An AdMob interstitial for the app's ad unit, not loaded yet.
 */
public class InterstitialAdBuilder {

    public static InterstitialAd build(Context context) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        return interstitialAd;
    }
}
