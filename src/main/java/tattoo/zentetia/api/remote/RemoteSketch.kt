/*
 * Loads sketch collections from a remote service, keeps a serialized copy in app storage, and sets
 * lock state before handing them out. getAll does the core work: after one successful network
 * fetch in this process it serves the stored file instead, except in debuggable builds, and on a
 * fetch failure it falls back to the file or an empty list. Every list it returns passes through
 * proceedOnBlock, which sets lock flags from the ad setting and the blocked-collection DAO and
 * links each sketch to its collection. The Observable wrappers run work on a new thread and
 * deliver on the main thread, and InvalidateCache makes the next getAll fetch again.
 */
package tattoo.zentetia.api.remote

import android.content.Context
import android.util.Log

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import retrofit2.Response

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import tattoo.zentetia.adds.AdManager
import tattoo.zentetia.api.ZentetiaService
import tattoo.zentetia.api.ZentetiaServiceDispatcher
import tattoo.zentetia.api.ZentetiaServiceStaging
import tattoo.zentetia.api.ServiceFactory
import tattoo.zentetia.dao.SketchCollectionBlockedDao
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.model.SketchCollection
import tattoo.zentetia.store.sketch.SketchStore
import tattoo.zentetia.util.Debug
import tattoo.zentetia.util.FileUtil

object RemoteSketch {
    private val CACHE_ENABLED = true

    val FILE_CACHE = "tattoos_local.data"

    //Cache
    private var requestCreated = false

    /**
     * Memoized result of isEnableAdd: null until first asked, then kept for the life of the
     * process, since nothing here resets it.
     */
    private var enabledAdd: Boolean? = null

    fun isEnableAdd(context: Context): Boolean {
        if (enabledAdd == null) {
            val adManager = AdManager(context)
            enabledAdd = adManager.isEnableBlockingCollection
        }
        return enabledAdd!!
    }

    /**
     * Only clears the flag; the stored file stays on disk and is still used as the fallback when a
     * fetch fails.
     */
    fun InvalidateCache() {
        Log.d("RemoteSketchTag", "Invalidate cache")
        requestCreated = false
    }

    /**
     * Returns null on any failure, such as a missing file, a read error or an object that fails to
     * deserialize, so callers treat null as no cache.
     */
    private fun tryReadFromLocalStorage(context: Context): List<SketchCollection>? {
        try {
            val ret = FileUtil.getFileFromAppStorage(context, FILE_CACHE)
            FileInputStream(ret).use { fis ->
                ObjectInputStream(fis).use { ois ->
                    return ois.readObject() as List<SketchCollection>
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
        }

        return null
    }

    @JvmStatic
    fun proceedOnBlock(sketchCollections: List<SketchCollection>, context: Context): List<SketchCollection> {
        // When this is false, every collection is unlocked and the DAO set is not consulted.
        val enabledAdd = isEnableAdd(context)

        val blockedDao = SketchCollectionBlockedDao(context)
        val unblockedCollections = blockedDao.all
        // Ids of the collections the DAO returns; a locked collection whose id is in this set
        // becomes unlocked, e.g. a locked collection with id 7 ends with isLocked false if 7 is
        // here, while an unlocked collection is never locked by this loop.
        val blockedCollects = HashSet<Any>()
        for (collection in unblockedCollections) {
            blockedCollects.add(collection.collection_id)
        }

        for (collection in sketchCollections) {
            if (!enabledAdd) {
                collection.isLocked = false
                continue
            }
            if (collection.isLocked) {
                collection.isLocked = !blockedCollects.contains(collection.id)
            }
        }

        // Fix ref on sketch-collection
        for (collection in sketchCollections) {
            // Runs on every returned list, whether it came from the network or the file, so each
            // sketch points at the collection object that holds it.
            for (sketch in collection.tattoos) {
                sketch.sketchCollection = collection
            }
        }

        // The input list is changed in place and returned as is.
        return sketchCollections
    }

    fun similarSketch(context: Context, sketch: Sketch): Observable<List<Sketch>> {
        // Each subscription builds a new dispatcher and makes the call once, emitting a single
        // result, and any exception is passed to onError.
        return Observable.create<List<Sketch>> { subscriber ->
            try {
                subscriber.onNext(ZentetiaServiceDispatcher(context).similarSketch(sketch))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun search(context: Context, query: String): Observable<List<Sketch>> {
        return Observable.create<List<Sketch>> { subscriber ->
            try {
                subscriber.onNext(ZentetiaServiceDispatcher(context).searchTattoo(query))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCollection(context: Context, id: Int): Observable<SketchCollection> {
        return Observable.create<SketchCollection> { subscriber ->
            try {
                subscriber.onNext(ZentetiaServiceDispatcher(context).getCollection(id))
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAll(context: Context): List<SketchCollection> {
        var collections: List<SketchCollection>? = null

        // The file is read only after a successful fetch in this process and never in debuggable
        // builds, so debug runs always fetch.
        if (requestCreated && CACHE_ENABLED && !Debug.isDebuggable(context)) {
            collections = tryReadFromLocalStorage(context)
        }

        // A missing, unreadable or empty cache falls through to a network fetch.
        if (requestCreated && collections != null && collections.size > 0) {
            return proceedOnBlock(collections, context)
        }

        Log.d("RemoteSketchTag", "Load data from internet")

        try {
            val debuggable = Debug.isDebuggable(context)
            val response: Response<List<SketchCollection>>
            // Non-debuggable builds call the production service; debuggable builds load from the
            // staging service.
            if (!debuggable) {
                val service = ServiceFactory.createRetrofitServicePrvt(ZentetiaService::class.java, "https://sketches.example")!!
                response = service.sketches.execute()
            } else {
                // Load sketch from staging
                val serviceStaging = ServiceFactory.createRetrofitServicePrvt(ZentetiaServiceStaging::class.java,
                        "https://storage.sketches.example/dashboard/releaseFolder/tattoos5/")
                response = serviceStaging.getSketches().execute()
            }

            // A null body becomes an IOException, so it takes the same fallback path as a network
            // failure.
            val body = response.body() ?: throw IOException("Empty response body")
            // The body is written before requestCreated is set, so if writing fails the flag stays
            // false and the catch path runs.
            ObjectOutputStream(FileOutputStream(FileUtil.getFileFromAppStorage(context, FILE_CACHE))).use { oos ->
                oos.writeObject(body)
            }

            requestCreated = true
            return proceedOnBlock(body, context)
        } catch (e: Exception) {
            e.printStackTrace()
            // This fallback ignores requestCreated and the debug mode: any readable file is used,
            // otherwise an empty list is returned.
            collections = tryReadFromLocalStorage(context)
            if (collections != null) {
                return proceedOnBlock(collections, context)
            }
            return ArrayList()
        }
    }

    /**
     * Loads all sketch collections on a new thread and delivers them on the main thread.
     *
     * @return Observable
     */
    fun getAllAsync(ctx: Context): Observable<List<SketchCollection>> {
        // getAll runs on the new thread because it does blocking network and file I/O.
        return Observable.create<List<SketchCollection>> { subscriber -> subscriber.onNext(getAll(ctx)) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFullAllAsync(ctx: Context): Observable<List<SketchCollection>> {
        return Observable.create<List<SketchCollection>> { subscriber ->
            val collections = getAll(ctx) as ArrayList<SketchCollection>
            try {
                val store = SketchStore()
                val collectionStored = store.getStoredCollection(ctx)
                collections.add(collectionStored)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            subscriber.onNext(collections)
        }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
