/*
 * Shows one sketch from the fragment arguments, with a list of similar sketches, like and unlike,
 * a camera try-on and social sharing. onCreateView reads the arguments and calls init, which wires
 * the toolbar and builds the like listener. It then registers the fragment on two observables,
 * which are removed again in onDestroyView. Similar sketches come from a cache at once, or arrive
 * later through update. Like and unlike call the server on the IO scheduler and then update the
 * local DAOs on the main thread. Sharing fetches a priority list, shows a dialog, loads the full
 * image with Glide and hands the bitmap to handleShareAction.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import java.util.Observable
import java.util.Observer
import java.util.UUID
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import tattoo.zentetia.R
import tattoo.zentetia.api.ZentetiaServiceDispatcher
import tattoo.zentetia.api.cache.SimilarSketchCache
import tattoo.zentetia.api.model.ApiResponse
import tattoo.zentetia.camera.util.ShareMethod
import tattoo.zentetia.camera.util.ShareUtil
import tattoo.zentetia.dao.LikedSketchDao
import tattoo.zentetia.dao.MySketchDao
import tattoo.zentetia.handler.HeaderHandler
import tattoo.zentetia.handler.ItemSectionHandler
import tattoo.zentetia.model.LikedSketch
import tattoo.zentetia.model.SharePriority
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.observer.BaseObservable
import tattoo.zentetia.observer.SketchObservable
import tattoo.zentetia.sharing.ShareItemMapper
import tattoo.zentetia.sharing.ShareItemType
import tattoo.zentetia.sharing.ShareSketchDialog
import tattoo.zentetia.sharing.SharingMode
import tattoo.zentetia.sharing.SketchInfo
import tattoo.zentetia.sharing.viewmodel.ShareItemViewModel
import tattoo.zentetia.store.sketch.SketchStore
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.component.TopToolbarImagePreview
import tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview.listview.SimilarSketchesList
import tattoo.inkhunter.ui.util.ACNV

class ShowImageViewFragment : Fragment(), Observer, OnShareClickListener {

    private lateinit var sketch: Sketch
    var similarSketches: List<Sketch>? = null
    private var liked: Boolean = false
    private lateinit var mSimilarListView: SimilarSketchesList
    private var mToolbar: TopToolbarImagePreview? = null

    /**
     * A BaseObservable event of type 8 closes the screen. A SketchObservable event of type 200
     * carrying a List replaces similarSketches and refreshes the list view. Every other event is
     * ignored.
     */
    override fun update(observable: Observable, o: Any?) {
        if (observable is BaseObservable && o is BaseObservable.ObservableType && o.type == 8) {
            dismiss()
        } else if (observable is SketchObservable && o is SketchObservable.ObservableType) {
            val oo = o.o

            if (o.type == 200 && oo is List<*>) {
                // Only the payload being a List is tested; its elements are taken to be Sketch
                // without a check.
                val list = oo as List<Sketch>
                similarSketches = list
                loadSimilar(list)
            }
        }
    }

    /**
     * Pops just the top back-stack entry, while the toolbar close button pops down to
     * "SHOW_IMAGE". Nothing happens once the fragment is detached from its activity.
     */
    private fun dismiss() {
        val activity = activity

        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager

            fragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutResId(), container, false)
        // Callers must put a Sketch under Extra.SKETCH. Without it the argument is null and this
        // non-null cast throws.
        sketch = arguments?.getSerializable(Extra.SKETCH) as Sketch
        liked = arguments?.getBoolean(Extra.LIKED, false) ?: false
        // init must run after sketch and liked are read, because it uses both. It must also run
        // before the observers are added, since update reaches the lateinit mSimilarListView,
        // which init assigns.
        init(view)

        val acnv = ACNV.C2G(activity)
        acnv.showImageObservable?.addObserver(this)
        acnv.sketchObservable?.addObserver(this)

        val context = view.context
        val list = SimilarSketchCache.readIfExist(context, sketch)

        // A cache hit fills the list now. On a miss, the store lookup runs and its result comes
        // back through update with type 200.
        if (null != list) {
            loadSimilar(list)
        } else {
            val sketchStore = SketchStore()
            sketchStore.findSimilarSketchAndNotify(activity, sketch)
        }

        return view
    }


    override fun onDestroyView() {
        val acnv = ACNV.C2G(activity)
        acnv.showImageObservable?.deleteObserver(this)
        // The observers are removed before super, so the observables stop calling update once the
        // views are gone.
        acnv.sketchObservable?.deleteObserver(this)
        super.onDestroyView()
    }

    fun getLayoutResId(): Int {
        return R.layout.show_image
    }

    /**
     * Finds the views and wires the toolbar. It then hands the like listener, the sketch, the
     * stored liked flag and the tap handler to the similar list view, which renders the main
     * sketch.
     */
    fun init(view: View) {
        mToolbar = view.findViewById(R.id.toolbar_widget)
        mSimilarListView = view.findViewById<View>(R.id.similar_listview) as SimilarSketchesList

        val context = view.context
        mPicassoSaveToMySketchTarget = SketchStore.PicassoSaveToMySketchTarget(context)

        // The toolbar is optional in the layout. Without it, back, close and the title are
        // skipped, but the like and tap wiring still runs.
        if (mToolbar != null) {
            mToolbar!!.setOnBackClicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                }
            })
            val s = sketch.sketchCollection
            // Uses the collection's en_name when present. With no collection or a null en_name, it
            // falls back to sketch.collectionTitle.
            val collectionTitle = s?.en_name ?: sketch.collectionTitle
            mToolbar!!.setTitleText(collectionTitle)

            mToolbar!!.setOnCloseClick(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val activity = activity

                    if (activity != null) {
                        // POP_BACK_STACK_INCLUSIVE removes every entry down to and including the
                        // one named "SHOW_IMAGE". Close can therefore leave several stacked
                        // screens at once, where back leaves only one.
                        activity.supportFragmentManager.popBackStack("SHOW_IMAGE", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    }
                }
            })
        }

        // Built once and shared by both callbacks, so add, contains and delete all use the same
        // id.
        val likedSketch = LikedSketch(sketch.id.toLong())
        val ind = ZentetiaServiceDispatcher(context)

        // This local `liked` shadows the field of the same name. The field is passed below as
        // this.liked.
        val liked = object : LikeButton.OnLikeListener {
            override fun liked() {
                val mySketchDao = MySketchDao(activity)
                val sketchId = sketch.id.toString()
                // The request runs on the IO scheduler and its result is handled on the main
                // thread. On failure, LikedErrorAction only logs, and no local data changes.
                ind.likeDislikeTattoo(true, sketchId,  context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        object : Action1<ApiResponse> {
                            override fun call(apiResponse: ApiResponse) {
                                val likedSketchDao = LikedSketchDao(view.context)
                                mySketchDao.add(sketch)
                                val sketchStore = SketchStore()
                                sketchStore.getMySketchesAndNotify(view.context)
                                Log.d("SERVER API", "LIKED " + apiResponse.toString())
                                // The contains check keeps a repeated like from storing a second
                                // copy of the record.
                                if (!likedSketchDao.contains(likedSketch))
                                    likedSketchDao.add(likedSketch)

                            }
                        }
                        ,

                        LikedErrorAction()
                )
            }

            override fun unLiked() {
                val sketchId = sketch.id.toString()

                // Mirrors the like path: only after the server answers are the liked record and
                // the my-sketch entry deleted and my sketches re-notified. UnlikedErrorAction logs
                // any failure.
                ind.likeDislikeTattoo(false, sketchId,  context).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        object : Action1<ApiResponse> {
                            override fun call(apiResponse: ApiResponse) {
                                val likedSketchDao = LikedSketchDao(view.context)
                                val mySketchDao = MySketchDao(view.context)
                                Log.d("SERVER API", "disliked " + apiResponse.toString())
                                likedSketchDao.delete(likedSketch)
                                mySketchDao.delete(sketch.id)
                                val sketchStore = SketchStore()
                                sketchStore.getMySketchesAndNotify(view.context)

                            }
                        }
                        , UnlikedErrorAction()
                )
            }
        }

        initMainSketch(
                liked,
                sketch,
                this.liked,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val sketchCollection = sketch.sketchCollection

                        if (sketchCollection != null) {
                            // A locked collection starts the HeaderHandler unlock flow. An
                            // unlocked collection, or a sketch with no collection, opens the
                            // camera.
                            if (sketchCollection.isLocked) {
                                val headerHandler = HeaderHandler()
                                headerHandler.onUnlockClick(view, sketch)
                            } else {
                                showCamera(sketch)
                            }
                        } else {
                            showCamera(sketch)
                        }
                    }
                })
    }

    /**
     * Flattens every tattoo of every cached collection into one list, in collection order;
     * collections holding 3 and 2 tattoos give 5 sketches, and the tapped sketch is passed on its
     * own. sketchStoreState must be non-null, or the !! throws.
     */
    private fun showCamera(sketch: Sketch) {
        val activity = activity
        val sketches = ArrayList<Sketch>()
        val acnv = ACNV.C2G(activity)
        val sketchStoreState = acnv.sketchStoreState
        val collections = sketchStoreState!!.getAllFromCache()
        for (collection in collections) {
            val tattoos = collection.tattoos
            for (t in tattoos) {
                sketches.add(t)
            }
        }

        // The list is gathered first; the camera opens only if the fragment is still attached.
        if (activity != null) {
            ItemSectionHandler.ShowCamera(sketch, sketches, activity)
        }
    }

    private fun loadSimilar(similar_sketches: List<Sketch>) {
        // Relies on init having assigned mSimilarListView.
        mSimilarListView.dataChange(similar_sketches)
    }

    private fun initMainSketch(liked: LikeButton.OnLikeListener, sketch: Sketch, isLiked: Boolean, onClickListener: View.OnClickListener) {
        mSimilarListView.initMainSketch(liked, sketch, isLiked, onClickListener, this)
    }

    var mSketchStore: SketchStore = SketchStore()
    var mPicassoSaveToMySketchTarget: SketchStore.PicassoSaveToMySketchTarget? = null

    /**
     *  SOCIAL SHARE
     */
    override fun onShareClicked(sketch: Sketch) {
        
        // Fetches the share priority, keeps the methods ShareUtil reports as available while
        // preserving the server's order, and shows the dialog. Nothing happens when the fragment
        // is detached.
        activity?.let { activity ->

            ZentetiaServiceDispatcher(activity)
                    .sharePriority
                    .subscribe(object :Action1<SharePriority>{
                        override fun call(priority: SharePriority?) {
                            // A null priority shows no dialog.
                            priority?.let {
                                val dialog = ShareSketchDialog()
                                val selected = it.shareOrder
                                                .filter {
                                                    ShareUtil.isSharingAvailable(it, activity)
                                                }
                                val sharingList = ShareItemMapper.map(selected)

                                // The preview entry is inserted at index 0, so it sits above every
                                // share option and shows sketch.full_url.
                                sharingList.add(0,ShareItemViewModel(
                                        itemType = ShareItemType.PREVIEW,
                                        previewImageUrl = sketch.full_url
                                ))

                                // Runs when the user picks an item. The full image is loaded
                                // first, and only then is the chosen method applied.
                                dialog.setUp(sharingList, SharingMode.SKETCH_PREVIEW){ shareItemViewModel ->

                                    rx.Observable.create(rx.Observable.OnSubscribe<Bitmap> { subscriber ->
                                        Glide.with(activity)
                                                .asBitmap()
                                                .load(sketch.full_url)
                                                .into(object : SimpleTarget<Bitmap>(SIZE_ORIGINAL, SIZE_ORIGINAL) {
                                                    // SIZE_ORIGINAL loads the image at full size instead
                                                    // of scaling it to a view. On success, one bitmap is
                                                    // emitted and the stream completes.
                                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?
                                                    ) {
                                                        subscriber.onNext(resource)
                                                        subscriber.onCompleted()
                                                    }

                                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                                        // A failed load becomes an error, which the
                                                        // subscriber below turns into a log entry and a
                                                        // "Sharing error" toast.
                                                        subscriber.onError(RuntimeException("Image load failed"))
                                                    }
                                                })

                                    }
                                    )
                                            .subscribe(
                                                    { bitmap ->
                                                        val shareMethod = shareItemViewModel.shareOption

                                                        // An item with no shareOption does nothing after the
                                                        // image loads.
                                                        if (shareMethod != null) {
                                                            handleShareAction(
                                                                    bitmap,
                                                                    shareMethod,
                                                                    activity, SketchInfo(UUID.randomUUID(), sketch.id, sketch.sketchCollection?.en_name )
                                                            )
                                                        }
                                                    },{
                                                        Log.e("ShowImageViewFragment","Error",it)
                                                        Toast.makeText(activity,"Sharing error",Toast.LENGTH_SHORT)
                                                                .show()
                                                    })
                                }

                                // The dialog is shown through the fragment's own fragmentManager
                                // under the tag "Share Dialog".
                                dialog.show(fragmentManager, "Share Dialog")

                            }
                        }
                    }, SharePriorityErrorAction())

        }

    }


    /**
     * Maps each ShareMethod to a ShareUtil call. Instagram feed and story differ only in the
     * boolean flag. MORE and SHOW_DIALOG both go to shareToAll, and LOCKAL saves into the gallery
     * under a fixed title.
     */
    internal fun handleShareAction(bitmap: Bitmap, shareMethod: ShareMethod, context: Activity, sketchInfo: SketchInfo) {


        when (shareMethod) {
            ShareMethod.INSTAGRAM -> ShareUtil.shareInstagram(bitmap, context, false)
            ShareMethod.INSTAGRAM_STORY -> ShareUtil.shareInstagram(bitmap, context, true)
            ShareMethod.TWITTER -> ShareUtil.shareTwitter(bitmap, context, sketchInfo)
            ShareMethod.SNAPHAT -> ShareUtil.shareSnapchat(bitmap, context)
            ShareMethod.FACEBOOK -> ShareUtil.shareFacebook(bitmap, context, sketchInfo)
            ShareMethod.FACEBOOK_MESSENGER -> ShareUtil.shareMessanger(bitmap, context)
            ShareMethod.PINTEREST -> ShareUtil.sharePinterest(bitmap, context, sketchInfo)
            ShareMethod.WHATSAPP -> ShareUtil.shareWhatsApp(bitmap, context, sketchInfo)
            ShareMethod.LOCKAL -> {
                ShareUtil.addImageToGallery("Awesome img", bitmap, context)

            }
            ShareMethod.MORE, ShareMethod.SHOW_DIALOG -> ShareUtil.shareToAll(bitmap, context)
        }
    }

    /**
     * SKETCH and LIKED are the argument keys that onCreateView reads.
     */
    companion object Extra {
        const val TAG = "ShowImageViewFragment"
        const val MY_TATTOO_TYPE = "my_tattoo_type"

        const val SKETCH = "SKETCH"
        val SAVED_STATE_SKETCHES = "saved_sketches"
        const val LIKED = "LIKED"
    }

}
