/*
 * An abstract activity base shows an interstitial ad whenever the AdObservable held by the Global
 * application broadcasts a SHOW_ADD event, and unlocks the event's sketch collection once the ad
 * closes. Subclasses observe only between onResume and onPause, so only the activity in the
 * foreground reacts. onCreate builds the ad and starts the first load, and every close starts
 * another. The event is kept in lastObject from show to close, because onAdClosed uses it to
 * choose what to unlock and what to run next.
 */
package tattoo.zentetia.adds.fullscreen.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import java.util.Observable
import java.util.Observer

import tattoo.zentetia.Global
import tattoo.zentetia.adds.InterstitialAdBuilder
import tattoo.zentetia.dao.SketchCollectionBlockedDao
import tattoo.zentetia.handler.ItemSectionHandler
import tattoo.zentetia.observer.AdObservable
import tattoo.zentetia.store.sketch.SketchStore
import tattoo.zentetia.util.loger.FBLoger

abstract class AppCompatIntersectionAdd: AppCompatActivity(), Observer {

    /**
     * Set only when an ad is actually shown, and never cleared, so onAdClosed always sees the most
     * recent shown event.
     */
    var lastObject: AdObservable.ObservableObject? = null
    var mInterstitialAd: InterstitialAd? = null

    /**
     * Anything other than a SHOW_ADD type wrapping an ObservableObject is ignored.
     */
    override fun update(observable: Observable, o: Any) {
        if (observable is AdObservable) {
            if (o is AdObservable.ObservableType) {
                if (o.type == AdObservable.ObservableType.SHOW_ADD) {
                    val obj = o.o
                    if (obj is AdObservable.ObservableObject) {
                        showAdd(obj)
                    }
                }
            }
        }
    }

    private fun showAdd(obj: AdObservable.ObservableObject) {
        // Relies on onCreate having assigned the ad before onResume registers this observer. If no
        // ad is loaded yet, the event is dropped and only a new load starts, so nothing gets
        // unlocked.
        if (mInterstitialAd!!.isLoaded) {
            lastObject = obj
            mInterstitialAd?.show()
            FBLoger.log(this@AppCompatIntersectionAdd, "SHOWING_ADMOB")
        } else {
            requestNewInterstitial()
        }
    }

    override fun onResume() {
        super.onResume()

        // The local copy lets the is-check smart-cast it to Global.
        val application = application
        if (application is Global) {
            application.addsObservable?.addObserver(this)
        }
    }

    override fun onPause() {
        super.onPause()

        val application = application
        if (application is Global) {
            application.addsObservable?.deleteObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mInterstitialAd = InterstitialAdBuilder.build(this)
        mInterstitialAd?.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
            }

            override fun onAdClosed() {
                // Stays null until showAdd has displayed an ad, so closing without an event still
                // reloads.
                if (lastObject != null) {
                    SketchCollectionBlockedDao(this@AppCompatIntersectionAdd)
                            .unlock(lastObject!!.collectionId)

                    if (lastObject?.sketch != null) {
                        try {
                            // Flags the in-memory sketches of the same collection as unlocked as
                            // well, before the list is handed to ShowCamera.
                            val collectionList = lastObject
                                    ?.sketchesList
                                    ?.filter { it.sketchCollection != null && it.sketchCollection?.id == lastObject!!.collectionId }

                            if (collectionList != null)
                                for (sketch in collectionList)
                                    sketch.sketchCollection?.isLocked = false

                            ItemSectionHandler.ShowCamera(lastObject!!.sketch!!, lastObject!!.sketchesList, this@AppCompatIntersectionAdd)
                        } catch (e: Exception) {
                            Log.i("AppCompat", e.toString())
                        }
                    }

                    try {
                        // An attached runnable takes the place of the default SketchStore reload.
                        if (lastObject?.runnable == null)
                            SketchStore().getAllSketchesAndNotify(this@AppCompatIntersectionAdd, application as Global)
                        else {
                            val runnable = lastObject!!.runnable
                            runnable?.run()
                        }
                    } catch (e: Exception) {
                        Log.i("AppCompat", e.toString())
                    }
                }

                // Starts loading the next ad so a later SHOW_ADD can find one ready.
                requestNewInterstitial()
            }
        }

        requestNewInterstitial()
    }

    private fun requestNewInterstitial() {
        val adRequest = AdRequest
                .Builder()
                .build()
        mInterstitialAd?.loadAd(adRequest)
    }
}
