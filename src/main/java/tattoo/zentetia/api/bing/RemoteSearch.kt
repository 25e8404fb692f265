/*
 * Looks up images for a query through the Bing search service and keeps each result in a cache
 * file per query. search tries the cache first, otherwise makes a blocking Retrofit call and
 * caches the body; getObservableSearch runs that on a new thread and delivers on the main thread.
 * ResultImageSearch and its nested Image carry the parsed results and are Serializable.
 */
package tattoo.zentetia.api.bing

import android.content.Context
import android.util.Log

import java.io.IOException
import java.io.Serializable
import java.net.URLEncoder

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Call

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import tattoo.zentetia.api.CachedRemote
import tattoo.zentetia.api.ServiceFactory
import tattoo.zentetia.model.Sketch
import tattoo.inkhunter.ui.util.ACNV
import tattoo.zentetia.util.FileUtil
import tattoo.zentetia.util.SharedPrefHelper

class RemoteSearch(context: Context) : CachedRemote<RemoteSearch.ResultImageSearch>(context) {

    class ResultImageSearch : Serializable {
        var value: List<Image> = ArrayList()

        enum class SEARCH_RESULT_TYPE {
            BING,
            ZENTETIA_DATABASE
        }

        class Image(
                val contentUrl: String,
                val thumbnailUrl: String,
                val height: Int,
                val width: Int,
                val thumbnail: Thumbnail,
                var type: SEARCH_RESULT_TYPE) : Serializable {

            init {
                // Every constructed image is marked as a Bing result, whatever type was passed in
                type = SEARCH_RESULT_TYPE.BING
            }


            companion object {
                /**
                 * Shared by every Image and built into each cache file name, so changing it
                 * changes which file a query maps to.
                 */
                var type: String = ""
            }

            data class Thumbnail(val height: Int,
                                 val width: Int) : Serializable

            /**
             * Exposes the thumbnail url, not contentUrl.
             */
            val uri: String
                get() = thumbnailUrl


            var sketch: Sketch? = null

            // Only the urls and the size take part in equality
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Image) return false
                if (contentUrl != other.contentUrl) return false
                if (thumbnailUrl != other.thumbnailUrl) return false
                if (height != other.height) return false
                return width == other.width
            }

            override fun hashCode(): Int {
                // Uses the same four fields as equals, each step multiplying by 31, so images that
                // are equal also share a hash.
                return ((contentUrl.hashCode() * 31 + thumbnailUrl.hashCode()) * 31 + height) * 31 + width
            }
        }
    }

    override fun isEnambleCaching(): Boolean {
        return true
    }

    override fun getCacheFilename(): String {
        return "image_search"
    }

    /**
     * Joins the url-encoded prefix, the shared Image.type and the raw query, then passes the name
     * through FileUtil.toCorrectFileName.
     */
    private fun getFilename(query: String): String {
        return FileUtil.toCorrectFileName(
                URLEncoder.encode(getCacheFilename(), "UTF-8")
                        + "_" + ResultImageSearch.Image.type
                        + "_" + query + ".tmp"
        )
    }

    /**
     * Posts the query and stored email address as form fields on a new thread; failures are only
     * printed, and a failed address lookup still sends the request with a blank uuid.
     */
    private fun sendLog(query: String, context: Context) {
        Observable.create<Any> {
            val client = OkHttpClient()
            val emailAddres: String = try {
                SharedPrefHelper().getEmailAddres(context)
            } catch (e: Exception) {
                ""
            }
            val body = FormBody.Builder()
                    .add("query", query)
                    .add("uuid", emailAddres)
                    .build()
            val request = Request.Builder()
                    .url("https://search-log.example:3001/search")
                    .post(body)
                    .build()
            try {
                client.newCall(request).execute().body()
            } catch (ex: IOException) {
                ex.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * A null result from search is reported as an error carrying a NullPointerException.
     */
    fun getObservableSearch(query: String, context: Context): Observable<ResultImageSearch> {
        return Observable.create<ResultImageSearch> { t ->

            var search = search(query)
            if (search != null) {
                t.onNext(search)
            } else {
                t.onError(NullPointerException())
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun search(query: String): ResultImageSearch? {
        val service = ServiceFactory.createRetrofitServicePrvt(
                BingService::class.java,
                "https://api.cognitive.microsoft.com/")

        // A cache hit returns before any network request is made.
        val search = readFromCache(getFilename(query))
        if (search != null) return search


        // The request key comes from the remote config read through ACNV.C2G.
        val call: Call<ResultImageSearch> = service.search(query, ACNV
                .C2G(context).remoteConfig
                .azureKey)
        Log.d("RemoteSearch", "CREATE REQUEST WITH QUERY = $query")
        try {
            // execute blocks the calling thread; getObservableSearch runs it on a new thread.
            var r = call.execute().body()
            var r1 = r

            // The body is cached under the same file name the cache check above reads.
            cache(r1, getFilename(query))
            return r1
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Any exception from the request ends here with null.
        return null
    }


}
