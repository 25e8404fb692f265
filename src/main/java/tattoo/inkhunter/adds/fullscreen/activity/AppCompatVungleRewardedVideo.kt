/*
 * An abstract activity base that plays a Vungle rewarded video when the application's ad
 * observable announces SHOW_ADD, and unlocks content once the video ends successfully. onResume
 * registers the activity as an observer and as the Vungle event listener, and onPause unregisters
 * the observer, so only a foreground activity reacts to requests. update passes the
 * ObservableObject to showAdd, which stores it in lastObject only when an ad is playable. onAdEnd
 * then reads lastObject to unlock the collection, mark matching sketches unlocked and open the
 * camera for the sketch. It finally runs the supplied runnable or, without one, reloads all
 * sketches.
 */
package tattoo.inkhunter.adds.fullscreen.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Toast

import com.vungle.publisher.EventListener
import com.vungle.publisher.VunglePub

import java.util.Observable
import java.util.Observer

import tattoo.zentetia.Global
import tattoo.zentetia.dao.SketchCollectionBlockedDao
import tattoo.zentetia.handler.ItemSectionHandler
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.observer.AdObservable
import tattoo.zentetia.observer.AdObservable.ObservableObject
import tattoo.zentetia.observer.AdObservable.ObservableType
import tattoo.zentetia.store.sketch.SketchStore
import tattoo.zentetia.util.loger.FBLoger

abstract class AppCompatVungleRewardedVideo : AppCompatActivity(), Observer, EventListener {
    /**
     * Shared Vungle publisher: initialised in onCreate and given lifecycle calls in onResume and
     * onPause.
     */
    var vunglePub: VunglePub? = VunglePub.getInstance()

    /**
     * Request behind the ad being played; it is set in showAdd just before playAd and read in
     * onAdEnd.
     */
    var lastObject: ObservableObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vunglePub?.init(this, "YOUR_VUNGLE_APP_ID")
        vunglePub?.setEventListeners(this)
    }

    /**
     * Returns true only when an ad was playable and playAd returned, but update ignores the
     * result; if playAd throws, lastObject still holds obj.
     */
    private fun showAdd(obj: ObservableObject): Boolean {
        try {
            if (vunglePub!!.isAdPlayable) {
                lastObject = obj
                vunglePub!!.playAd()
                FBLoger.log(this, "SHOWING_ADMOB")
                return true
            } else {
                return false
            }
        } catch (e: Exception) {
            return false
        }

    }

    override fun update(observable: Observable, o: Any) {
        // Notifications from other observables, or payloads that are not ObservableType, are
        // ignored; only SHOW_ADD carrying an ObservableObject leads to an ad.
        if (observable is AdObservable && o is ObservableType) {
            when (o.type) {
                ObservableType.SHOW_ADD ->
                    when (o.o) {
                        is ObservableObject -> {
                            val obj = o.o as ObservableObject
                            showAdd(obj)
                        }
                    }
            }
        }
    }

    override fun onAdEnd(success: Boolean, buttonClicked: Boolean) {
        // Nothing is unlocked after an incomplete view (success false) or when showAdd never
        // reached playAd.
        if (success && lastObject != null) {
            SketchCollectionBlockedDao(this).unlock(lastObject!!.collectionId)
            if (lastObject?.sketch != null) {
                try {
                    // Clears isLocked on each listed sketch whose collection id equals
                    // collectionId; for example, with collectionId 5 only sketches of collection 5
                    // change, and the camera then receives this updated list.
                    if (lastObject!!.sketchesList != null) {
                        val list = lastObject!!.sketchesList
                        val toSave = ArrayList<Sketch>()
                        for (s in list!!) {
                            if (s.sketchCollection != null && s.sketchCollection?.id == lastObject!!.collectionId) {
                                toSave.add(s)
                            }
                        }
                        for (s in toSave) {
                            s.sketchCollection?.isLocked = false
                        }
                    }
                    ItemSectionHandler.ShowCamera(lastObject!!.sketch!!, lastObject!!.sketchesList, this)
                } catch (e: Exception) {
                    Log.i("AppCompat", e.toString())
                }

            }
            // Runs even if the sketch branch threw; a supplied runnable takes the place of the
            // full sketch reload.
            try {
                if (lastObject?.runnable == null) {
                    SketchStore().getAllSketchesAndNotify(this, application as Global)
                } else {
                    lastObject!!.runnable?.run()
                }
            } catch (e: Exception) {
                Log.i("AppCompat", e.toString())
            }

        }
    }

    override fun onAdStart() {
    }
    override fun onAdUnavailable(s: String?) {
        // No collection is unlocked here; the user only sees this message.
        Toast.makeText(this, "Cannot unlock collection", Toast.LENGTH_LONG).show()
    }

    override fun onVideoView(isCompletedView: Boolean, watchedMillis: Int, videoDurationMillis: Int) {
    }

    override fun onAdPlayableChanged(isAdPlayable:Boolean) {

    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground re-registers this activity as Vungle listener and
        // subscribes it to the application's ad observable.
        vunglePub!!.onResume()
        vunglePub?.setEventListeners(this)
        if (application is Global) {
            (application as? Global)?.addsObservable?.addObserver(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing here keeps a paused activity from starting ads on SHOW_ADD notifications.
        vunglePub!!.onPause()
        if (application is Global) {
            (application as? Global)?.addsObservable?.deleteObserver(this)
        }
    }
}
