/*
 * Holds the app-wide state and helpers: it sets up the SDKs, the observables, the sketch store and
 * the image loader when the process starts. It also offers helpers that other screens call to
 * unlock a collection after an ad, save a photo, open a shop product and show a banner. The
 * observables start as null and are assigned in onCreate, so callers must not use them before the
 * application has been created. sketchStoreState is built from sketchObservable, so the two share
 * one observer for store changes. initAd runs an A/B test that decides the ad mode, stores it in
 * shared preferences and announces it through addsObservable.
 */
package tattoo.zentetia

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.multidex.MultiDex
import android.util.Log
import android.view.View
import android.widget.Toast
import com.batch.android.Batch
import com.batch.android.Config
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.ndk.CrashlyticsNdk
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.squareup.picasso.Cache
import com.squareup.picasso.Downloader
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import io.fabric.sdk.android.Kit
import java.io.IOException
import java.util.Random
import rx.Observable
import tattoo.zentetia.adds.AdPopup
import tattoo.zentetia.adds.fullscreen.builder.AdBuilder
import tattoo.zentetia.adds.fullscreen.builder.AdEvent
import tattoo.zentetia.api.remote.RemoteABTestAdvertising
import tattoo.zentetia.dao.SketchCollectionBlockedDao
import tattoo.zentetia.model.MyPhoto
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.model.SketchCollection
import tattoo.zentetia.model.SketchGroup
import tattoo.zentetia.observer.AdObservable
import tattoo.zentetia.observer.BaseObservable
import tattoo.zentetia.observer.MyPhotoObserver
import tattoo.zentetia.observer.SketchObservable
import tattoo.zentetia.observer.ToolbarStateObservable
import tattoo.zentetia.store.ImageBannerStore
import tattoo.zentetia.store.MyPhotoStore
import tattoo.zentetia.store.sketch.SketchStoreState
import tattoo.zentetia.ui.activity.helpfull.ShopifyProductActivity
import tattoo.zentetia.ui.activity.main.tattoosgallery.popup.banner.BannerPopup
import tattoo.zentetia.ui.widget.alert.FailSnackBar
import tattoo.zentetia.util.Debug
import tattoo.zentetia.util.MyOkHttpDownloader
import tattoo.zentetia.util.RemoteConfig
import tattoo.zentetia.util.SharedPrefHelper
import tattoo.zentetia.util.loger.FBLoger
import tattoo.zentetia.util.shopify.CheckoutObservableBuilder
import tattoo.zentetia.util.shopify.Shopify
import tattoo.zentetia.api.ServiceFactory

class Global : Application() {
    /**
     * Each of these fields is null until onCreate assigns it. The internal setter means only code
     * in this module can replace them.
     */
    var sketchObservable: SketchObservable? = null
        internal set
    var myPhotoObserver: MyPhotoObserver? = null
        internal set
    var toolbarStateObservable: ToolbarStateObservable? = null
        internal set
    var addsObservable: AdObservable? = null
        internal set
    var showImageObservable: BaseObservable? = null
    var sketchStoreState: SketchStoreState? = null

    /**
     * The instance is created on first access, which is the fetch call in onCreate.
     */
    private val mRemoteConfig by lazy { RemoteConfig(this) }
    val remoteConfig: RemoteConfig
        get() = mRemoteConfig

    /**
     * Runs onUnlocked only after the user has seen an ad and closed it. If no collection holds a
     * sketch whose full_url equals itemUrl, nothing is shown and the callback never runs.
     */
    fun unlockCollection(itemUrl: String, view: View, onUnlocked: Runnable) {
        // The !! throws if this is called before onCreate has created the store state. The first
        // collection with a matching sketch wins.
        val collection: SketchCollection? = sketchStoreState!!.getAll(this).firstOrNull { collectionInFor -> collectionInFor.tattoos.any { sketch -> sketch.full_url.equals(itemUrl) } }

        if (collection != null) {
            val group = SketchGroup(collection)
            AdPopup().showAd(view, Runnable {
                val ad: AdBuilder.Ad = AdBuilder.build(this@Global, 1)
                ad.setAdEvent(object : AdEvent {
                    override fun onAdLoaded() {
                        FBLoger.log(this@Global, "SHOWING_ADMOB")
                    }

                    // Unlocking waits until the ad is closed, not loaded, so the item stays locked
                    // until the user dismisses the ad.
                    override fun onAdClosed() {
                        SketchCollectionBlockedDao(this@Global).unlock(group.sketchCollection.id)
                        onUnlocked.run()
                    }

                    // A failed load leaves the collection locked and does not call onUnlocked. The
                    // user only sees the snackbar.
                    override fun onAdFailLoad() {
                        val bar = FailSnackBar(view.context)
                        val setting = FailSnackBar
                            .Setting()
                            .setAlertText(view.context.getString(R.string.need_internet_to_unlock))
                        bar.setSetting(setting)
                        bar.showAlert()
                    }
                })
                ad.loadAdAndShow()
            })
        }
    }

    /**
     * Any IOException from the store call passes straight to the caller.
     */
    @Throws(IOException::class)
    fun saveBitmapInPhotoStorage(background: Bitmap?, preview: Bitmap?, uriforeground: String?, filtername: String?, serealizedata: String?, bacgrounduri: String?, activity: Activity?): String {
        val photo: MyPhoto = MyPhotoStore()
            .add(this, background, preview, bacgrounduri, uriforeground, filtername, serealizedata)
        // The photo list is told to refresh only when an activity is given. The refresh is posted
        // to that activity's UI thread because observers may touch views.
        if (activity != null) {
            activity.runOnUiThread {
                if (myPhotoObserver != null) {
                    myPhotoObserver!!.notifyObservers(BaseObservable.ObservableType(3, null))
                }
            }
        }
        // The returned value is the stored background URI of the new photo record.
        return photo.backgoundUri
    }

    fun getShopifyProductFromUrlObservable(url: String): Observable<Any> {
        return CheckoutObservableBuilder.getProductByUrl(url)
    }

    /**
     * Only ShopifyProduct emissions open the screen, and other values are ignored. The product is
     * passed as JSON along with the original URL. If the context is null, the intent is built but
     * never started.
     */
    fun launchProductActivity(url: String, context: Context?) {
        FBLoger.log(this, "SHOPIFY_OPEN_WINDOW")
        getShopifyProductFromUrlObservable(url).subscribe(
            { obj: Any? ->
                if (obj is Shopify.ShopifyProduct) {
                    val json: String = Gson().toJson(obj.product)
                    val intent = Intent(context, ShopifyProductActivity::class.java)
                    intent.putExtra("product", json)
                    intent.putExtra("product_url", url)
                    context?.startActivity(intent)
                }
            },
            {
                // Any error in the lookup ends here, so a failed lookup shows only this toast.
                Toast.makeText(context, "Cannot open link", Toast.LENGTH_LONG).show()
            })
    }

    /**
     * The empty doOnError handler does not consume errors, so a failed checkout lookup still
     * reaches the subscriber.
     */
    fun getShopifyUrlObservable(url: String, activity: Activity?) : Observable<String>{
        return CheckoutObservableBuilder.getUrlCheckout(url)
            .doOnError {

            }

    }




    //banner
    fun showBannerIfNeed(external_url: String, context: Context?): Boolean {
        val all: List<SketchCollection> = sketchStoreState?.getAll(context) ?: return false

        // lastOrNull means that when several collections match, the one latest in the list is
        // used.
        val collection: SketchCollection = all
                .lastOrNull {
                    it.banner != null && it.external_url.equals(external_url)
                } ?: return false;

        val sketch: Sketch? = collection
                .tattoos?.lastOrNull { it.external_url_title.equals(external_url) }

        if(collection.banner == null || sketch == null){
            return false;
        }

        BannerPopup(context, sketch).show();

        return true;
    }










    private fun initAd() {
        val sharedPrefHelper = SharedPrefHelper()
        // The test runs once per install, but in a debuggable build it runs again on every launch.
        if (sharedPrefHelper.isBlockingNumGenerated(this@Global) && !Debug.isDebuggable(this@Global)) {
            return
        }
        RemoteABTestAdvertising()
            .getAllAsync(this@Global)
            .subscribe({ ab ->
                if (!ab.isSuccess()) {
                    FBLoger.log(this@Global, "AB_TEST_ADMOB_GET_REMOTE_DATE_UNSUCCESS")
                    return@subscribe
                }
                FBLoger.log(this@Global, "AB_TEST_ADMOB_GET_REMOTE_DATE_SUCCESS ")
                FBLoger.log(this@Global, "AB_TEST_ADMOB_GENERATE_RANDOM")
                // nextDouble returns a value in [0,1). The same number drives both the variant
                // choice and the enable threshold below.
                val number = Random().nextDouble()
                Log.i(
                    "GLOBAL",
                    "ADD AB TEST >> number:$number"
                )
                val variantBlockingList = ab.admob_variant

                if (variantBlockingList != null && variantBlockingList.size > 0) {
                    // pick the first variant whose cumulative probability reaches the random number
                    var execute = 0
                    var probabilitySum = 0.0
                    for (i in variantBlockingList.indices) {
                        val variant = variantBlockingList[i]
                        probabilitySum += variant.probability

                        // Example: with probabilities 0.2, 0.5, 0.3 and number 0.6, the sum is 0.2
                        // and the loop moves on. The sum then becomes 0.7 and the loop stops at
                        // index 1.
                        if (number <= probabilitySum) {
                            break
                        }
                        execute++
                    }
                    // If the probabilities add up to less than the number, the loop ends with
                    // execute equal to size. This clamp then falls back to the last variant.
                    execute = Math.min(execute, variantBlockingList.size - 1)
                    val variant =
                        variantBlockingList[execute]
                    // The chosen variant must have a non-null type here.
                    FBLoger.log(this@Global, "AB_TEST_ADMOB_VARIANT_" + variant.type!!.toUpperCase())
                    sharedPrefHelper.setAdMobVariant(this@Global, variant.type)
                    // initAd starts before addsObservable is assigned in onCreate, so the null
                    // check covers a result that arrives earlier.
                    val addObservable = addsObservable
                    addObservable?.notifyObservers(
                        AdObservable.ObservableType(
                            AdObservable.ObservableType.UPDATE_AD_TYPE,
                            AdObservable.ObservableObject()
                        )
                    )
                    return@subscribe
                }

                // Used only when the remote data has no variant list. For example, with
                // admob_enabled 0.3, a number of 0.25 enables blocking and 0.4 disables it.
                if (number <= ab.admob_enabled) {
                    FBLoger.log(
                        this@Global,
                        "AB_TEST_ADMOB_ENABLED"
                    )
                    sharedPrefHelper.setEnableBlocking(this@Global, true)
                    Log.d(
                        "GLOBAL",
                        "ADD AB TEST >> enable:true"
                    )
                } else {
                    FBLoger.log(
                        this@Global,
                        "AB_TEST_ADMOB_DISABLED"
                    )
                    sharedPrefHelper.setEnableBlocking(this@Global, false)
                    Log.d(
                        "GLOBAL",
                        "ADD AB TEST >> enable:false"
                    )
                }
            })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so classes in the secondary dex files
        // can load.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        ServiceFactory.init(this)
        val kits: Array<Kit<*>> = arrayOf<Kit<*>>(Crashlytics(), CrashlyticsNdk())
        Fabric.with(this, *kits)
        Fabric.with(this, Crashlytics())
        // The banner is loaded in the fetch callback, so it uses the remote values once the fetch
        // has finished.
        remoteConfig.fetch { ImageBannerStore.loadBanner(this@Global) }
        FacebookSdk.sdkInitialize(this.applicationContext)
        AppEventsLogger.activateApp(this)
        Batch.Push.setGCMSenderId("YOUR_GCM_SENDER_ID")
        Batch.Push.setManualDisplay(true)
        Branch.getAutoInstance(this)
        Batch.setConfig(Config("YOUR_BATCH_API_KEY"))
        // The A/B request is started here, before the observables below exist. This is why its
        // callback re-reads addsObservable and checks it for null.
        initAd()
        Batch.Push.setSmallIconResourceId(R.mipmap.ic_launcher)
        this.myPhotoObserver = MyPhotoObserver(this)
        this.sketchObservable = SketchObservable(this)
        this.toolbarStateObservable = ToolbarStateObservable(this)
        this.addsObservable = AdObservable(this)
        this.showImageObservable = BaseObservable(this)
        // This must follow the SketchObservable creation above, or the store would receive null.
        this.sketchStoreState = SketchStoreState(sketchObservable)

        val builder = Picasso.Builder(this)
        val downloader: Downloader = MyOkHttpDownloader(this, Integer.MAX_VALUE)
        // Picasso's LruCache counts bytes, so this caps decoded images in memory at 10,000,000
        // bytes.
        val maxSize = 1000 * 10000
        val picassoLruCache: Cache = LruCache(maxSize)
        builder.downloader(downloader)
        builder.memoryCache(picassoLruCache)
        val built = builder.build()

        // The flag is reset to true on every launch, so the image banner may be shown again in
        // each session.
        SharedPrefHelper().setShouldShowImageBanner(this, true)
        // Picasso allows the singleton to be set only once and before any use of the shared
        // instance.
        Picasso.setSingletonInstance(built)
    }

    companion object {
        private const val TAG = "GLOBAL"
    }
}
