/*
 * Keeps every config value in one JsonObject, filled with defaults in init. fetch downloads
 * remote_config.json from ServiceFactory's server url on an io thread. On the main thread it
 * copies each top-level entry of the answer over the stored ones and then calls back. The getters
 * read through get, which locks the same object as the merge, and convert the element to the type
 * they need.
 */
package tattoo.zentetia.util

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import tattoo.zentetia.model.SharePriority
import tattoo.zentetia.api.ServiceFactory

/**
 * The app's remote config: values that the app's config backend can change without a release.
 * Until a fetch has answered, the defaults below hold.
 */
class RemoteConfig(private val context: Context) {

    /**
     * Every key here is given a default in init, so get returns an element for each of them, a
     * JsonNull at worst.
     */
    class Key {
        companion object {
            val url_condition_terms = "url_condition_terms"
            val url_privacy_policy = "url_privacy_policy"
            val skip_login_enabled = "skip_login_enabled"
            val image_type = "image_type"
            val azure_key = "azure_key"
            val collections_ids_with_big_images = "collections_ids_with_big_images"
            val dynamic_result_actions_enabled = "dynamic_result_actions_enabled"
            val share_priority = "share_priority"
            val image_banner_url = "image_banner_url"
        }
    }

    /**
     * The merge in fetch and get both lock this object, so a reader sees the values either wholly
     * before or wholly after a fetch.
     */
    private val values = JsonObject()

    init {
        values.addProperty(Key.url_condition_terms, "")
        values.addProperty(Key.url_privacy_policy, "")
        values.addProperty(Key.skip_login_enabled, false)
        values.addProperty(Key.image_type, "Clipart")
        values.addProperty(Key.azure_key, "")
        values.add(Key.collections_ids_with_big_images, JsonParser().parse("[]"))
        values.addProperty(Key.dynamic_result_actions_enabled, false)
        values.addProperty(Key.image_banner_url, "/image_banner_android.json")
        // getSharePriority hands this object, with its share_order list of three targets, to Gson
        // to build a SharePriority.
        values.add(Key.share_priority, JsonParser().parse("{\"share_order\":[\"INSTAGRAM\",\"FACEBOOK_MESSENGER\",\"TWITTER\"]}"))
    }

    /**
     * Loads the backend's values (remote_config.json on the app's server) over the defaults, then
     * calls back on the main thread, also when the backend can't be reached.
     */
    fun fetch(onFetched: () -> Unit) {
        // Any exception in download goes to the error branch, such as a non-2xx status or an
        // answer that is not a JSON object.
        Single.fromCallable { download() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ fetched ->
                    synchronized(values) {
                        // Each fetched key replaces its value whole. For example, a fetched
                        // share_priority replaces the default object entirely, and keys without a
                        // default are added.
                        for ((key, value) in fetched.entrySet()) {
                            values.add(key, value)
                        }
                    }
                    onFetched()
                }, { error ->
                    Log.e("RemoteConfig", "fetch failed, keeping the defaults", error)
                    onFetched()
                })
    }

    private fun download(): JsonObject {
        val url = ServiceFactory.getServerUrl() + "remote_config.json"
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("remote config answered " + response.code())
            }
            return JsonParser().parse(response.body()!!.string()).asJsonObject
        }
    }

    private fun get(key: String): JsonElement? = synchronized(values) { values.get(key) }

    fun getString(key: String): String {
        val value = get(key)
        return if (value == null || value.isJsonNull) "" else value.asString
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val value = get(key)
        // asBoolean also parses a string, so a fetched "true" gives true.
        return if (value == null || value.isJsonNull) defaultValue else value.asBoolean
    }

    val imageType: String
        get() = getString(Key.image_type)

    val azureKey: String
        get() = getString(Key.azure_key)

    /** Where the gallery's image banner is fetched from. */
    val imageBannerUrl: String
        get() = getString(Key.image_banner_url)

    /**
     * A fetched [3, 7] gives listOf(3, 7), each element read with asInt.
     */
    val colletionsIdsWithBigImages: List<Int>
        get() = get(Key.collections_ids_with_big_images)?.asJsonArray?.map { it.asInt } ?: emptyList()

    /**
     * Single.just takes the value when this is called, not when the Single is subscribed.
     */
    fun isDynamicResultActionsEnabled(): Single<Boolean> =
            Single.just(getBoolean(Key.dynamic_result_actions_enabled, false))

    fun getSharePriority(): Single<SharePriority> =
            Single.just(Gson().fromJson(get(Key.share_priority), SharePriority::class.java))
}
