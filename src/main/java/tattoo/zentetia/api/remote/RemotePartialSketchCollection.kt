/*
 * Fetches a numbered PartialSketchCollection page through ZentetiaServiceDispatcher and passes it
 * to cache twice, once with a null name and once with the per-page name from getCacheFileName. If
 * the request throws, getAllAsync emits whatever readFromCache returns for that page's file
 * instead. The work runs on a new thread, and the value is delivered on the Android main thread.
 */
package tattoo.zentetia.api.remote

import android.content.Context

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import tattoo.zentetia.api.CachedRemote
import tattoo.zentetia.api.ZentetiaServiceDispatcher
import tattoo.zentetia.api.model.collection.PartialSketchCollection

class RemotePartialSketchCollection(val ctx: Context) :
        CachedRemote<PartialSketchCollection>(ctx)
{
    override fun getCacheFilename(): String? {
        return "partial_sketch_coll"
    }
    override fun isEnambleCaching(): Boolean {
        return false
    }


    /**
     * Appends the page number to the base name; for example, page 3 gives partial_sketch_coll3.
     */
    fun getCacheFileName(page: Int): String {
        return getCacheFilename()+page
    }


    fun getAllAsync(page: Int): Observable<PartialSketchCollection> {
        return Observable.create<PartialSketchCollection> {

            try {
                var remote = ZentetiaServiceDispatcher(context).getRemoteTattoos(page)
                cache(remote, null)
                cache(remote, getCacheFileName(page))
                it.onNext(remote)
            } catch (e: Exception) {
                // fall back to the page cached by an earlier successful request
                var remote = readFromCache(getCacheFileName(page))
                it.onNext(remote)
                e.printStackTrace()

            }


        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
