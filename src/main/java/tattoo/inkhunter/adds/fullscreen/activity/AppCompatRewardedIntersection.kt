/*
 * An abstract activity base that shows a full-screen ad before one of two actions: unlocking a
 * sketch collection, or adding a photo tattoo to the gallery. The action runs when the ad
 * finishes. SyncAdsType reads AdManager to pick either an AdMob interstitial or a Vungle rewarded
 * ad; it runs in onCreate and again on an UPDATE_AD_TYPE notification. The activity joins the
 * application's AdObservable in onResume and leaves it in onPause, so SHOW_ADD requests reach
 * showAdd only while it is resumed. callbackType and the two "last" fields are set before an ad
 * shows, then read by the close or end callbacks that call unlock or addNewTattooToGalery.
 */
package tattoo.inkhunter.adds.fullscreen.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Toast

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.vungle.publisher.EventListener
import com.vungle.publisher.VunglePub

import java.util.Observable
import java.util.Observer

import tattoo.zentetia.Global
import tattoo.zentetia.adds.AdManager
import tattoo.zentetia.adds.InterstitialAdBuilder
import tattoo.inkhunter.adds.fullscreen.config.VungleConfig
import tattoo.zentetia.dao.SketchCollectionBlockedDao
import tattoo.zentetia.handler.ItemSectionHandler
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.observer.AdObservable
import tattoo.zentetia.store.sketch.SketchStore
import tattoo.zentetia.ui.activity.main.MainActivity
import tattoo.zentetia.util.FileUtil
import tattoo.zentetia.util.loger.FBLoger

abstract class AppCompatRewardedIntersection : AppCompatActivity(), Observer, EventListener {

    var mInterstitialAd: InterstitialAd? = null
    /**
     * Unlock request saved when an ad is shown; unlock reads it after the interstitial closes or
     * the Vungle ad ends.
     */
    var lastObjectUnlockCollection: AdObservable.ObservableObject? = null
    private var lastObjectDesignLocation: String? = null
    var vunglePub: VunglePub? = null
    /**
     * Holds AD_TYPE_INTERSECTIAL or AD_TYPE_REWARDED, set by SyncAdsType; showAdd uses it to
     * choose the network.
     */
    var ADS_TYPE = AD_TYPE_INTERSECTIAL
    /**
     * Stays -1 until a show method runs. The interstitial close listener calls unlock for
     * TYPE_UNLOCK, addNewTattooToGalery for TYPE_ADD_NEW_TATTOO, and neither for -1.
     */
    var callbackType = -1

    override fun onAdUnavailable(p0: String?) {
        Toast.makeText(this, "Cannot unlock collection", Toast.LENGTH_LONG).show()
    }

    /**
     * Vungle end callback: the collection is unlocked only when the first argument is true.
     */
    override fun onAdEnd(success: Boolean, p1: Boolean) {
        if (success) {
            unlock()
        }
    }

    override fun onAdStart() {
    }

    override fun onAdPlayableChanged(p0: Boolean) {
    }

    /**
     * SHOW_ADD with an ObservableObject starts an unlock ad. UPDATE_AD_TYPE rebuilds the ad setup.
     * Other observables or argument types are ignored.
     */
    override fun update(o: Observable, arg: Any) {
        if (o is AdObservable && arg is AdObservable.ObservableType) {
            if (arg.type.equals(AdObservable.ObservableType.SHOW_ADD)) {
                val obj = arg.o
                if (obj is AdObservable.ObservableObject) {
                    showAdd(obj)
                }
            } else if (arg.type.equals(AdObservable.ObservableType.UPDATE_AD_TYPE)) {
                SyncAdsType()
                // SyncAdsType pauses any existing Vungle instance, so it is resumed here when
                // rewarded mode is still selected.
                if (ADS_TYPE == AD_TYPE_REWARDED) {
                    vunglePub?.onResume()
                }
            }
        }
    }

    private fun requestNewInterstitial() {
        val adRequest = AdRequest.Builder()
                .build()

        mInterstitialAd?.loadAd(adRequest)
    }

    /**
     * The add-tattoo path always uses the interstitial, whatever ADS_TYPE says. If an ad is
     * loaded, the tattoo is added later by the close listener. Otherwise a new load starts and the
     * tattoo is added at once.
     */
    fun showAd(tattooLocation: String) {
        callbackType = TYPE_ADD_NEW_TATTOO
        if (mInterstitialAd?.isLoaded == true) {
            // Stored before show so the close listener can read it.
            this.lastObjectDesignLocation = tattooLocation
            mInterstitialAd?.show()
            FBLoger.log(this, "SHOWING_ADMOB")
        } else {
            requestNewInterstitial()
            this.lastObjectDesignLocation = tattooLocation
            addNewTattooToGalery()
        }
    }

    /**
     * Unlock path. If the interstitial is not loaded, this only starts a new load. If the Vungle
     * ad is not playable, nothing happens.
     */
    private fun showAdd(`object`: AdObservable.ObservableObject) {
        callbackType = TYPE_UNLOCK
        if (ADS_TYPE == AD_TYPE_INTERSECTIAL) {
            if (mInterstitialAd!!.isLoaded) {
                lastObjectUnlockCollection = `object`
                mInterstitialAd?.show()

                FBLoger.log(this, "SHOWING_ADMOB")
            } else {
                requestNewInterstitial()
            }
        } else {
            try {
                if (vunglePub!!.isAdPlayable) {
                    lastObjectUnlockCollection = `object`
                    vunglePub!!.playAd(VungleConfig().config)
                    FBLoger.log(this, "SHOWING_ADMOB")
                }
            } catch (e: Exception) {
            }

        }
    }


    /**
     * onPause undoes both steps, keeping the observer registered only between resume and pause.
     */
    override fun onResume() {
        super.onResume()

        try {
            if (vunglePub != null) {
                vunglePub!!.onResume()
            }
        } catch (e: Exception) {
        }


        val app = application
        if (app is Global) {
            val observable = app.addsObservable
            observable?.addObserver(this)
        }
    }

    override fun onPause() {
        super.onPause()

        try {
            if (vunglePub != null) {
                vunglePub!!.onPause()
            }
        } catch (e: Exception) {
        }


        val app = application
        if (app is Global) {
            val observable = app.addsObservable
            observable?.deleteObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SyncAdsType()
    }

    /**
     * Any existing Vungle instance is paused first. Interstitial mode builds a fresh
     * InterstitialAd, attaches the close listener and starts loading. Rewarded mode initialises
     * the Vungle singleton with this activity as its event listener.
     */
    protected fun SyncAdsType() {
        val ctx: Context = this

        val adManager = AdManager(ctx)
        val enabledRewarded = adManager.isEnabledRewarded

        ADS_TYPE = if (enabledRewarded) AD_TYPE_REWARDED else AD_TYPE_INTERSECTIAL

        if (vunglePub != null) {
            vunglePub!!.onPause()
        }

        if (ADS_TYPE == AD_TYPE_INTERSECTIAL) {
            mInterstitialAd = InterstitialAdBuilder.build(ctx)

            mInterstitialAd?.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                    if (callbackType == TYPE_UNLOCK) {
                        unlock()
                    } else if (callbackType == TYPE_ADD_NEW_TATTOO) {
                        addNewTattooToGalery()
                    }

                    // Preloads the next interstitial after each close so a later show can find one
                    // loaded.
                    requestNewInterstitial()
                }
            }

            requestNewInterstitial()
        } else {
            vunglePub = VunglePub.getInstance()
            vunglePub?.init(ctx, "YOUR_VUNGLE_APP_ID")
            vunglePub?.setEventListeners(this)

        }
    }

    /**
     * Resolves the stored name in app storage, decodes the file to a bitmap and passes it to
     * SketchStore.addFromPhoto. On MainActivity it then switches to tab 0. An empty location skips
     * the add. Any exception, including the one !! throws for a null location, is logged and shown
     * as a toast.
     */
    private fun addNewTattooToGalery() {

        try {
            val decodeFile = FileUtil.getFileFromAppStorage(this, lastObjectDesignLocation!!).absolutePath

            val sketchStore = SketchStore()
            if (lastObjectDesignLocation!!.isNotEmpty()) {
                val bmp = BitmapFactory.decodeFile(decodeFile)
                sketchStore.addFromPhoto(this, bmp)

                if (this is MainActivity) {
                    this.changeTab(0)
                }
            }
        } catch (e: Exception) {
            Log.i("AppCompat", e.message ?: e.toString())
            Toast.makeText(this, "Cannot add tattoo", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Clears the lock in memory and through SketchCollectionBlockedDao, opens the camera for the
     * requested sketch if one is set, then runs the optional runnable.
     */
    private fun unlock() {
        if (lastObjectUnlockCollection != null) {

            // When a collection object is present, its id replaces collectionId, so the DAO
            // unlocks that collection.
            if (lastObjectUnlockCollection!!.sketchCollection != null) {
                lastObjectUnlockCollection!!.collectionId = lastObjectUnlockCollection!!.sketchCollection!!.id
                lastObjectUnlockCollection!!.sketchCollection!!.isLocked = false
            }

            val sketchCollectionBlockedDao = SketchCollectionBlockedDao(this)
            sketchCollectionBlockedDao.unlock(lastObjectUnlockCollection!!.collectionId)

            if (lastObjectUnlockCollection!!.sketch != null) {
                try {
                    if (lastObjectUnlockCollection!!.sketchesList != null) {
                        // Only sketches in the unlocked collection get their in-memory lock
                        // cleared, yet ShowCamera receives the whole unfiltered list.
                        val keptSketches = lastObjectUnlockCollection!!.sketchesList?.filter { w -> w.sketchCollection != null && w.sketchCollection!!.id == lastObjectUnlockCollection!!.collectionId }
                        keptSketches?.forEach { t -> t.sketchCollection?.isLocked = false }

                    } else {
                        // No list given: collect the sketches of all collections
                        val listSketch = arrayListOf<Sketch>()

                        // Flattens the tattoos of every collection returned by getAll; if the
                        // store state is null, the list stays empty.
                        val sketchStoreState = (application as Global).sketchStoreState

                        if (sketchStoreState != null) {
                            val sketches = sketchStoreState.getAll(this)
                            sketches?.forEach { c -> c.tattoos.forEach { listSketch.add(it) } }
                        }

                        lastObjectUnlockCollection!!.sketchesList = listSketch
                    }

                    ItemSectionHandler.ShowCamera(lastObjectUnlockCollection!!.sketch!!, lastObjectUnlockCollection!!.sketchesList, this)
                } catch (e: Exception) {
                    Log.i("AppCompat", e.message ?: e.toString())
                }

            }

            // Runs even when no sketch was given; a failure here is only logged.
            try {
                if (lastObjectUnlockCollection!!.runnable != null) {
                    lastObjectUnlockCollection!!.runnable?.run()
                }
            } catch (e: Exception) {
                Log.i("AppCompat", e.message ?: e.toString())
            }

        }

    }

    override fun onVideoView(p0: Boolean, p1: Int, p2: Int) {
    }


    /**
     * ADS_TYPE uses the first two values and callbackType the last two.
     */
    companion object {
        val AD_TYPE_INTERSECTIAL = 1
        val AD_TYPE_REWARDED = 2
        val TYPE_UNLOCK = 3
        val TYPE_ADD_NEW_TATTOO = 4
    }
}
