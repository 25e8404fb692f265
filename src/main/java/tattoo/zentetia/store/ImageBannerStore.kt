/*
 * Keeps a process-wide list of banner listeners and pushes each image-banner load result to all of
 * them, with null meaning no banner. loadBanner either skips the network when the
 * shared-preference check fails or fetches on the IO scheduler and delivers on the main thread.
 * Observers added after a load do not receive the earlier result.
 */
package tattoo.zentetia.store

import android.content.Context
import android.util.Log

import kotlin.jvm.JvmStatic

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import tattoo.zentetia.api.ZentetiaServiceDispatcher
import tattoo.zentetia.model.Banner
import tattoo.zentetia.util.SharedPrefHelper

object ImageBannerStore {
    /**
     * Observers run in the order they were added.
     */
    private val observers = mutableListOf<(Banner?) -> Unit>()

    // Returns a function that unregisters the observer.
    @JvmStatic
    fun addObserver(observer: (Banner?) -> Unit): () -> Unit {
        observers.add(observer)
        // The closure captures this exact observer instance, so calling it removes one
        // registration of it.
        return { observers.remove(observer) }
    }

    @JvmStatic
    fun loadBanner(context: Context) {
        Log.d("ImageBannerStore", "load banner call")
        // When this check fails, observers still get a null call rather than no call at all.
        if (SharedPrefHelper().shouldShowImageBanner(context)) {
            ZentetiaServiceDispatcher(context).getImageBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { banner ->
                        // A banner is only shown when it has both an image and a link.
                        if (!banner.backgroundImage.isNullOrBlank() && !banner.url.isNullOrBlank()) {
                            notifyObservers(banner)
                        } else {
                            notifyObservers(null)
                        }
                    },
                    { error ->
                        notifyObservers(null)
                        Log.e("ImageBannerStore", "Error while fetching ImageBanner", error)
                    }
                )

        } else {
            notifyObservers(null)
        }
    }

    internal fun notifyObservers(banner: Banner?) {
        observers.forEach { it.invoke(banner) }
    }
}
