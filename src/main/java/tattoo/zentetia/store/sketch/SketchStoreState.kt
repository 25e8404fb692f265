/*
 * Keeps a paged, in-memory list of sketch collections fetched from RemotePartialSketchCollection
 * and publishes a merged view of it to a SketchObservable. loadNextPage requests the page after
 * currentPage and stores it only if it directly follows the last stored page, and its callback
 * then notifies observers. getAll merges the pages, dropping repeated ids, and applies the unlock
 * list. refetch and the response callback lock on the same object, and requestGeneration makes
 * answers to earlier requests be ignored.
 */
package tattoo.zentetia.store.sketch

import android.content.Context
import android.util.Log

import rx.functions.Action1

import tattoo.zentetia.api.model.collection.PartialSketchCollection
import tattoo.zentetia.api.remote.RemotePartialSketchCollection
import tattoo.zentetia.dao.SketchCollectionBlockedDao
import tattoo.zentetia.model.SketchCollection
import tattoo.zentetia.observer.SketchObservable

class SketchStoreState(var sketchObservable: SketchObservable?) {

    /**
     * Pages in arrival order; the page check in loadNextPage keeps them consecutive.
     */
    private val listOfPartialCollections = ArrayList<PartialSketchCollection>()

    private var currentPage = 0
    private var totalPages = 1
    /**
     * True while a page request is outstanding; loadNextPage starts nothing while it is set.
     */
    @Volatile
    private var loading = false
    /**
     * Each request remembers the value it started with; a response carrying an older value stores
     * nothing, leaves loading alone and sends no notification.
     */
    @Volatile
    private var requestGeneration = 0
    /**
     * Flattens the loaded pages in order, without dropping duplicate ids, clearing locks or
     * falling back to the stored collection.
     */
    fun getAllFromCache() : List<SketchCollection> {
        val sketchesCollections = ArrayList<SketchCollection>()
        for(sc in listOfPartialCollections){
            for (item in sc.collections){
                sketchesCollections.add(item)
            }
        }
        return sketchesCollections
    }

    fun refetch(context: Context){
        synchronized(this){
            // Resetting to 0 of 1 pages lets loadNextPage's guard pass again; a request still in
            // flight is ignored when it lands.
            currentPage = 0
            totalPages = 1
            listOfPartialCollections.clear()
            requestGeneration++
            loading = false
            loadNextPage(context)
        }
    }

    fun notifyAllObserversAfterRequest(context: Context?){
        val sketchesCollections = this.getAll(context)
        val observableType: SketchObservable.ObservableType = SketchObservable.ObservableType(112, sketchesCollections)
        this.sketchObservable?.notifyObservers(observableType)
    }

    /**
     * With a context and no page loaded yet, this starts the first load and leaves notification to
     * its callback.
     */
    fun notifyAllObservers(context: Context?) {

        if(context != null && currentPage == 0){

            this.loadNextPage(context)

        }else{

            val sketchesCollections = this.getAll(context)
            val observableType: SketchObservable.ObservableType = SketchObservable.ObservableType(112, sketchesCollections)
            sketchObservable?.notifyObservers(observableType)

        }
    }

    fun getAllWithMySketches(context: Context): ArrayList<SketchCollection> {
        val collections = ArrayList<SketchCollection>()

        val sketchesCollections = this.getAll(context)
        if (sketchesCollections != null) {
            collections.addAll(sketchesCollections)
        }

        val mySketchCollection = SketchStore().getMySketches(context)
        if (mySketchCollection != null) {
            collections.add(0, mySketchCollection)
        }
        return collections
    }

    fun getAll(context: Context?): List<SketchCollection> {
        //clone
        val data : MutableList<SketchCollection> = ArrayList()

        val collectionListClone = ArrayList<PartialSketchCollection>()
        collectionListClone.addAll(listOfPartialCollections)
        // Before any page arrives, the collection stored by SketchStore stands in as a single
        // page, so observers still get data.
        if (collectionListClone.size == 0) {
            val sketchCollection = SketchStore().getStoredCollection(context)
            collectionListClone.add(PartialSketchCollection(-1,-1,"", arrayListOf(sketchCollection)))
        }

        //merge unique collections
        //set unique items are stored and searched by their id
        val set = HashSet<Any?>()
        // First occurrence wins: if page 1 holds ids A, B and page 2 holds B, C, the result is A,
        // B, C with B from page 1; each kept collection's tattoos get their sketchCollection set
        // to it.
        for(sc in collectionListClone){
            for(item in sc.collections){
                if(!set.contains(item.id)) {
                    if(item.tattoos != null){
                        for(sketch in item.tattoos){
                            sketch.sketchCollection = item
                        }
                    }
                    data.add(item)
                    set.add(item.id)
                }
            }
        }

        // The context must be non-null from here on.
        val blockedCollectionDao = SketchCollectionBlockedDao(context!!)

        val unlockedIdsSet = HashSet<Any?>()
        for(item in blockedCollectionDao.getAll()){
            unlockedIdsSet.add(item.collection_id)
        }

        val processedData = ArrayList<SketchCollection>(data.size)
        // Collections whose id appears in the SketchCollectionBlockedDao rows get isLocked
        // cleared; the others keep their flag.
        for(item in data){
            if(unlockedIdsSet.contains(item.id)){
                item.isLocked = false
            }
            processedData.add(item)
        }

        return processedData
    }

    @JvmOverloads
    fun loadNextPage(context: Context, onCompleted: (() -> Unit)? = null) {

        // The initial 0 of 1 pages lets the first call through; after that, requests stop once
        // currentPage reaches totalPages.
        if(currentPage  < totalPages && !loading) {
            // onCompleted runs when the request ends.
            val generation = requestGeneration
            try {
                loading = true
                val remoteSketchCollection = RemotePartialSketchCollection(context)

                remoteSketchCollection.getAllAsync(currentPage + 1).subscribe(Action1<PartialSketchCollection> {
                    synchronized(this) {
                        Log.d("Sketch", "page loaded")
                        try {
                            try {
                                // With page 2 stored, a current response for page 3 is appended,
                                // while a repeated page 2 or a page 4 is dropped.
                                if (generation == requestGeneration && (listOfPartialCollections.isEmpty() || listOfPartialCollections.last().page == it.page - 1)) {
                                    if (it != null) {
                                        listOfPartialCollections.add(it)
                                        totalPages = it.total_pages
                                        currentPage = it.page
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } finally {
                            // onCompleted runs for every response, stale or not, but only current
                            // ones notify observers.
                            if (generation == requestGeneration) loading = false
                            if (onCompleted != null) onCompleted.invoke()
                            if (generation == requestGeneration) notifyAllObserversAfterRequest(context)
                        }
                    }
                }, Action1<Throwable> {
                    Log.e("SketchStoreState","Error",it)
                    // The error path sends no notification.
                    if (generation == requestGeneration) loading = false
                    if(onCompleted != null) onCompleted.invoke()
                })
            }catch (e: Exception){
                Log.e("SketchStoreState","Error",e)
                loading  = false
                if(onCompleted != null) onCompleted.invoke()
            }


        }
    }
}
