/*
 * Caches the first error-free location response in memory and returns it afterwards without a
 * network call. Until then, each call starts a new request on the IO scheduler, including calls
 * made while another request is pending.
 */
package tattoo.zentetia.store

import android.content.Context

import rx.Single
import rx.schedulers.Schedulers

import tattoo.zentetia.api.ZentetiaServiceDispatcher
import tattoo.zentetia.api.location.LocationResponse

object LocationInfoStore {
    private var cashedLocation: LocationResponse? = null

    fun loadLocation(context: Context): Single<LocationResponse> {
        // The local copy allows a smart cast on the mutable property.
        val currentLocation = cashedLocation
        return if (currentLocation != null) {
            Single.just(currentLocation)
        } else {
            ZentetiaServiceDispatcher(context)
                .location
                .subscribeOn(Schedulers.io())
                .doOnSuccess { response ->
                    // Only successful responses are cached.
                    if (response.error == null) {
                        cashedLocation = response
                    }
                }
        }
    }
}
