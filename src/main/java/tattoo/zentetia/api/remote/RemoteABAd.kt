/*
 * Fetches an A/B ad configuration through ZentetiaServiceDispatcher and offers it either as a
 * blocking get or as an Rx Observable. A thrown exception or a null result gives an AB whose
 * admob_enabled is -1, which isSuccess reports as false.
 */
package tattoo.zentetia.api.remote

import android.content.Context
import java.io.Serializable
import java.util.ArrayList

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import tattoo.zentetia.api.ZentetiaServiceDispatcher

class RemoteABAd{


    class AB : Serializable {

        constructor() {}
        constructor(ad_m_required: Float) {
            this.admob_enabled = ad_m_required
        }

        var admob_enabled :Float = -1.0f
        var admob_variant :ArrayList<AdMobVariant>? = null

        fun isSuccess() : Boolean{

            // Zero counts as success; only negative values, such as the -1 default, mark a failed
            // fetch.
            return admob_enabled>=0
        }
    }


    data class AdMobVariant(val probability :Float, val type :String)


    operator fun get(context: Context): AB {
        try {

            val idService = ZentetiaServiceDispatcher(context)

            val ab = idService.getAbTest()


            if (ab != null) {
                return ab
            }
        }catch (e:Exception){
        }

        // Request failed: return an unsuccessful result
        return  AB(-1.0f)
    }


    fun getAllAsync(ctx : Context): Observable<AB>{

        // Emits one value and never calls onCompleted; the blocking fetch runs on a new thread and
        // the result is delivered on the main thread.
        val observable = Observable
                .create(Observable.OnSubscribe<AB> { subscriber ->
                    subscriber.onNext(get(ctx))
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())

        return observable
    }


}
