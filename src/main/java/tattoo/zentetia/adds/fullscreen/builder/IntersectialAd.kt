/*
 * Builds an interstitial through InterstitialAdBuilder, shows it as soon as it loads, and relays
 * load, close and failure to adEvent.
 */
package tattoo.zentetia.adds.fullscreen.builder

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import tattoo.zentetia.adds.InterstitialAdBuilder

class IntersectialAd protected constructor(context: Context) : AdBuilder.Ad(context) {


    /**
     * Loading is asynchronous, so this always returns false; the outcome arrives only through the
     * listener callbacks below.
     */
    override fun loadAdAndShow(): Boolean {


        val mInterstitialAd = InterstitialAdBuilder.build(context)

        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // show is requested before adEvent hears onAdLoaded.
                mInterstitialAd.show()
                adEvent?.onAdLoaded()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                adEvent?.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                adEvent?.onAdFailLoad()
            }
        }


        mInterstitialAd.loadAd(AdRequest.Builder().build())

        return false

    }

}
