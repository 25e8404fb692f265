/*
 * Builds an interstitial ad object with no context and attaches a listener whose close callback
 * only calls the base implementation.
 */
package tattoo.zentetia.adds

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

class Test {


    internal fun  q(){

        val mInterstitialAd : InterstitialAd = InterstitialAd(null)

        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed();
            }
        }

    }

}
