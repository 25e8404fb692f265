/*
 * Full-screen image view with a toolbar, a bottom panel holding like and camera controls, and a
 * heart animation on double tap. Init binds the child views and routes image touches through a
 * GestureDetector. loadImage fills the image from Picasso's cache first and falls back to a normal
 * load. setupLikeWidget and setOnCameraShowClick return this so callers can chain them.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import tattoo.zentetia.R
import tattoo.zentetia.model.Sketch
import tattoo.zentetia.ui.activity.main.tattoosgallery.widget.InstagramLike
import tattoo.zentetia.ui.activity.main.widget.BaseView
import tattoo.zentetia.ui.activity.main.widget.TopToolbar

import uk.co.senab.photoview.PhotoViewAttacher

class ShowImageView : BaseView {
    constructor(context: Context,attributeSet: AttributeSet) : super(context,attributeSet){
        Init()
    }

    constructor(context: Context) : super(context) {
        Init()
    }

    /*
    *      variant of full-screen pictures view))
     */


    fun setOnCameraShowClick(onClick : View.OnClickListener?) : ShowImageView{

        mBottomPanel?.setOnShowCameraClick(onClick)

        return this
    }

    fun setupLikeWidget(sketch: Sketch, liked :Boolean, onLikeListener : LikeButton.OnLikeListener): ShowImageView{


        mBottomPanel?.likeButton?.setLiked(liked)
        // The like count comes from the sketch, while the liked state comes from the caller.
        mBottomPanel?.likeButton?.countLikes = sketch.likes

        mBottomPanel?.likeButton?.setOnLikeListener(onLikeListener)

        mBottomPanel?.setSketch(sketch)

        return this
    }


    override fun getLayoutResId(): Int = R.layout.show_image

    override fun initialize() {

    }


    var mImageView: ImageView? = null

    var mAttacher: PhotoViewAttacher? = null

    var mToolbar: TopToolbar? = null

    var mBottomPanel: BottomPanel? = null

    var mInstagramLike: InstagramLike? = null

    private var detector: GestureDetector? = null

    /**
     * Init first views
     */
    fun Init() {

        mImageView = findViewById(R.id.imageView)

        mToolbar = findViewById(R.id.toolbar)

        mBottomPanel = findViewById(R.id.bottom_panel)

        mInstagramLike = findViewById(R.id.instagram_like)

        detector = GestureDetector(context, GestureListener())

        mImageView?.let {

            // Returning true consumes every touch, so the image view's own touch handling never
            // runs.
            it.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {


                    if (detector != null) {
                        detector!!.onTouchEvent(motionEvent)

                    }

                    return true
                }
            })
        }

    }


    /**
     * Declared inner so it can reach mInstagramLike on the enclosing view.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {


        /**
         * Returning true from onDown keeps the detector tracking the gesture so that it can report
         * double taps.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            mInstagramLike?.heart()
            return true
        }

    }



    /*
     * Try to get the image from the cache first, then from the network
    */
    fun loadImage(uri : String, cachedDrawable: Drawable?) {

        val picasso = Picasso.with(context)

        // The first attempt uses NetworkPolicy.OFFLINE, so it succeeds only if Picasso already has
        // the image cached; the cached drawable shows as a placeholder meanwhile.
        picasso.load(uri)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(cachedDrawable)
                .noFade()
                .fit()
                .centerInside()
                .into(mImageView,object : Callback{
                    // After a successful load the attacher, if any, recalculates its zoom state
                    // for the new drawable.
                    override fun onSuccess() {
                        mAttacher?.update()
                    }

                    override fun onError() {
                        // A cache miss falls back to a normal load, which may use the network; a
                        // second failure is ignored and leaves the placeholder.
                        Picasso.with(getContext())
                                .load(uri)
                                .fit()
                                .placeholder(cachedDrawable)
                                .centerInside()
                                .into(mImageView,object : Callback{
                                    override fun onSuccess() {
                                        mAttacher?.update()
                                    }

                                    override fun onError() {
                                    }
                                })
                    }
                })
    }



    fun loadDrawable(cacheDrawable: Drawable?) {



        try {
            // A null drawable leaves the current image untouched rather than clearing it.
            if (cacheDrawable != null) {
                mImageView?.setImageDrawable(cacheDrawable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
