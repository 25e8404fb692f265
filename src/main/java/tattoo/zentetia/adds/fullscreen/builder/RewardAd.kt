/*
 * Starts a Vungle video as soon as the SDK reports one playable, and reports playback start,
 * unavailability and a successful end to adEvent.
 */
package tattoo.zentetia.adds.fullscreen.builder

import android.content.Context

import com.vungle.publisher.EventListener
import com.vungle.publisher.VunglePub

import tattoo.inkhunter.adds.fullscreen.config.VungleConfig

class RewardAd protected constructor(context: Context) : AdBuilder.Ad(context) {

    /**
     * Stays null until loadAdAndShow assigns it.
     */
    var vunglePub: VunglePub? = null

    override fun loadAdAndShow(): Boolean {


        vunglePub = VunglePub.getInstance()

        // A one-element array serves as a mutable flag inside the listener, so playAd runs at most
        // once per loadAdAndShow even if playability is reported again.
        val needPlayAds = Array(1) { true }

        vunglePub?.setEventListeners(object : EventListener {
            override fun onAdEnd(success: Boolean, buttonClicked: Boolean) {
                // Only a successful end counts as closed; an unsuccessful end sends no event to
                // adEvent.
                if (success) {
                    adEvent?.onAdClosed()
                    vunglePub?.onPause()
                }
            }

            override fun onAdStart() {

            }

            override fun onAdUnavailable(s: String) {
                adEvent?.onAdFailLoad()
            }

            override fun onVideoView(isCompletedView: Boolean, watchedMillis: Int, videoDurationMillis: Int) {

            }

            override fun onAdPlayableChanged(isAdPlayable:Boolean) {
                if (needPlayAds[0] && isAdPlayable) {
                    vunglePub?.playAd(VungleConfig().getConfig())
                    adEvent?.onAdLoaded()
                    needPlayAds[0] = false
                }
            }
        })

        //init vungle
        vunglePub?.init(context, "YOUR_VUNGLE_APP_ID")
        vunglePub?.onResume()

        // Always false; playback starts later from onAdPlayableChanged.
        return false

    }

}
