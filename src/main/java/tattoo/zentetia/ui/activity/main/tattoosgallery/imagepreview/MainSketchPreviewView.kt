/*
 * Shows one sketch full size, with like, author-link, camera and share controls, in the layout
 * that BaseView inflates. A host calls setUpView for each sketch. It adjusts margins for user-made
 * sketches, sets up the bottom panel through setupLikeWidget and setOnCameraShowClick, loads the
 * image, and asks ZentetiaServiceDispatcher whether to show the share button. Touches on the image
 * go to a GestureDetector, and a double tap calls heart() on the InstagramLike overlay. loadImage
 * tries Picasso's caches before the network and refreshes mAttacher after each successful load.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import rx.android.schedulers.AndroidSchedulers

import tattoo.zentetia.R
import tattoo.zentetia.api.ZentetiaServiceDispatcher
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.ui.activity.main.tattoosgallery.popup.banner.BannerPopup
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.InstagramLike
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.UnderlineTextView
import tattoo.zentetia.ui.activity.main.widget.BaseView
import tattoo.inkhunter.ui.util.MultipleClickPrevent
import tattoo.zentetia.util.loger.FBLoger

import uk.co.senab.photoview.PhotoViewAttacher

class MainSketchPreviewView : BaseView {

    /**
     * When set, update() is called on it after each successful image load so that it picks up the
     * new drawable.
     */
    var mAttacher: PhotoViewAttacher? = null
    private var detector: GestureDetector? = null

    constructor(context: Context) : super(context) {
        Init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Init()
    }

    override fun getLayoutResId(): Int {
        return R.layout.show_image_main_sketch
    }

    override fun initialize() {
    }

    /**
     * Runs from both constructors after the superclass constructor returns, so R.id.imageView must
     * already be in the hierarchy or the setOnTouchListener call throws.
     */
    private fun Init() {
        detector = GestureDetector(context, GestureListener())
        findViewById<ImageView>(R.id.imageView).setOnTouchListener { v, event ->
            if (detector != null) detector!!.onTouchEvent(event)
            // Consuming every touch keeps the later events of a gesture coming to this listener,
            // which the detector needs to see a double tap; the ImageView's own touch handling
            // never runs.
            true
        }
    }

    /**
     * Hands the listener, which may be null, to the bottom panel; returning this lets calls chain.
     */
    fun setOnCameraShowClick(onClick: View.OnClickListener?): MainSketchPreviewView {
        findViewById<BottomPanel>(R.id.bottom_panel).setOnShowCameraClick(onClick)
        return this
    }

    /**
     * User-made sketches get the reduced panel and no author link or like overlay; all others get
     * the liked state, like count, listener and a clickable author link. setSketch runs in both
     * cases.
     */
    fun setupLikeWidget(sketch: Sketch, liked: Boolean, onLikeListener: LikeButton.OnLikeListener): MainSketchPreviewView {
        if (isSketckCreatedByUser(sketch.type)) {
            findViewById<BottomPanel>(R.id.bottom_panel).setupView(true)
            findViewById<UnderlineTextView>(R.id.authorLink).setVisibility(View.GONE)
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            findViewById<InstagramLike>(R.id.instagram_like).visibility = View.INVISIBLE
        } else {
            findViewById<BottomPanel>(R.id.bottom_panel).setupView(false)
            findViewById<UnderlineTextView>(R.id.authorLink).visibility = View.VISIBLE
            findViewById<InstagramLike>(R.id.instagram_like).visibility = View.VISIBLE
            findViewById<BottomPanel>(R.id.bottom_panel).likeButton.setLiked(liked)
            findViewById<BottomPanel>(R.id.bottom_panel).likeButton.setCountLikes(sketch.likes)
            findViewById<BottomPanel>(R.id.bottom_panel).likeButton.setOnLikeListener(onLikeListener)
            findViewById<UnderlineTextView>(R.id.authorLink).setOnClickListener {
                // MultipleClickPrevent wraps the handler together with the link view. A sketch
                // whose collection has a banner opens BannerPopup, and any other opens
                // external_url and logs the event; failures are logged, not thrown.
                MultipleClickPrevent.onClick(View.OnClickListener {
                    try {
                        if (sketch.sketchCollection?.banner != null) {
                            val popup = BannerPopup(context, sketch)
                            popup.show()
                        } else {
                            OpenOtherAppIntentHelpre.OpenLink(sketch.external_url, context)
                            FBLoger.log(context, "OPEN_LINK_TATTOO_PREVIEW")
                        }
                    } catch (e: Exception) {
                        Log.e("MainSketchPreviewView", "Error while opening author link", e)
                    }
                }, findViewById<UnderlineTextView>(R.id.authorLink))
            }
            findViewById<UnderlineTextView>(R.id.authorLink).text = sketch.external_url_title
        }
        findViewById<BottomPanel>(R.id.bottom_panel).setSketch(sketch)
        return this
    }

    fun setUpView(
            sketch: Sketch,
            isLiked: Boolean,
            onLikeListener: LikeButton.OnLikeListener,
            showCameraClickListener: View.OnClickListener?,
            onShareClickListener: OnShareClickListener
    ) {
        // User-made sketches fill the parent with an equal small margin around the image; others
        // keep the sizes from the layout.
        if (isSketckCreatedByUser(sketch.type)) {
            with(findViewById<LinearLayout>(R.id.sketchPreviewContainer)) {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT)
            }

            with(findViewById<FrameLayout>(R.id.sketchImageContainer)) {
                val margin = context.resources.getDimensionPixelSize(R.dimen.sketch_image_margin_small)
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    setMargins(margin, margin, margin, margin)
                }
            }
            // Requests a new layout pass so the replaced layout params take effect.
            requestLayout()
        }
        setupLikeWidget(sketch, isLiked, onLikeListener)
        setOnCameraShowClick(showCameraClickListener)
        loadImage(sketch.full_url)

        // The share button's visibility is decided asynchronously: true shows it, false removes
        // it, and on error it keeps its current visibility. Results arrive on the main thread
        // because they touch views.
        ZentetiaServiceDispatcher(context)
                .showSharePreview()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it) {
                                with(findViewById<ImageView>(R.id.share)) {
                                    visibility = View.VISIBLE
                                }
                            } else {
                                with(findViewById<ImageView>(R.id.share)) {
                                    visibility = View.GONE
                                }
                            }
                        },
                        {
                            Log.e("MainSketchPreviewView", "Error while getting SharePreview config", it)
                        }
                )
        // The click handler is attached at once, whatever the config result, so the button works
        // as soon as it becomes visible.
        findViewById<ImageView>(R.id.share).setOnClickListener {
            onShareClickListener.onShareClicked(sketch)
        }
    }

    /**
     * Only these two exact type strings count as user-made; every other value takes the regular
     * path.
     */
    private fun isSketckCreatedByUser(sketchType: String) = (sketchType == "MY_S_I" || sketchType == "MY_S_F_T")

    fun loadImage(uri: String?) {
        // A null URI leaves the current image or placeholder unchanged.
        if (uri == null) return

        // The first attempt reads only from Picasso's caches (NetworkPolicy.OFFLINE); fit() waits
        // until the ImageView has a size, and centerInside then scales the whole image to fit
        // inside it.
        Picasso.with(context).load(uri)
                       .networkPolicy(NetworkPolicy.OFFLINE)
                       .placeholder(R.drawable.loader)
                       .noFade()
                       .fit()
                       .centerInside()

            .into(findViewById<ImageView>(R.id.imageView), object : Callback {
                override fun onSuccess() {
                    mAttacher?.update()
                }

                // A cache miss falls back to a normal request that may use the network and fades
                // in; a failure of this second request is ignored.
                override fun onError() {
                    Picasso.with(context).load(uri)
                                   .fit()
                                   .centerInside()
                                   .placeholder(R.drawable.loader)
                                    .into(findViewById<ImageView>(R.id.imageView), object : Callback {
                                override fun onSuccess() {
                                    mAttacher?.update()
                                }

                                override fun onError() {}
                            })
                }

            })
    }


    /**
     * Shows a drawable the caller already holds, with no loading; null is ignored, and any
     * exception is printed instead of thrown.
     */
    fun loadDrawable(cacheDrawable: Drawable?) {
        if (cacheDrawable != null)
            try {
                findViewById<ImageView>(R.id.imageView).setImageDrawable(cacheDrawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Consumes the double tap after triggering the like overlay.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            findViewById<InstagramLike>(R.id.instagram_like).heart()
            return true
        }

        /**
         * The return value only becomes the result of onTouchEvent, which the touch listener in
         * Init ignores.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }


}
