/*
 * Fetches an AB configuration through ZentetiaServiceDispatcher; get never throws, replacing a
 * null result or any exception with AB(-1f). getAllAsync runs get on a new thread and delivers its
 * one value on the Android main thread.
 */
package tattoo.zentetia.api.remote

import android.content.Context

import java.io.Serializable

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import tattoo.zentetia.api.ZentetiaServiceDispatcher

class RemoteABTestAdvertising {

    data class AdMobVariant(val probability: Float, val type: String)

    class AB : Serializable {
        var admob_variant: ArrayList<AdMobVariant>? = null
        /**
         * A negative value marks a missing configuration; for example AB(-1f).isSuccess() is
         * false, while 0 already counts as success.
         */
        var admob_enabled: Float = -1f

        constructor()

        constructor(ad_m_required: Float) {
            admob_enabled = ad_m_required
        }

        fun isSuccess(): Boolean {
            return admob_enabled >= 0
        }
    }

    fun get(context: Context): AB {
        try {
            var dispatcher = ZentetiaServiceDispatcher(context)
            var config = dispatcher.abTest
            if (config != null)
                return config
        } catch (e: Exception) {
        }
        return AB(-1f)
    }

    fun getAllAsync(ctx: Context): Observable<AB> {
        return Observable.create<AB> {

            it.onNext(get(ctx))
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
