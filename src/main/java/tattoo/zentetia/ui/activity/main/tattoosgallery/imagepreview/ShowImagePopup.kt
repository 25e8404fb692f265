/*
 * Shows a full-screen ShowImageView inside a focusable popup and closes it when a shared
 * observable signals type 8. The constructor builds the view tree. Callers must then call
 * initialize to set up the like widget, toolbar and image loading and to register the popup as an
 * observer. The dismiss listener set there removes that registration.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import java.util.Observable
import java.util.Observer

import tattoo.zentetia.model.Sketch
import tattoo.zentetia.observer.BaseObservable
import tattoo.inkhunter.ui.util.ACNV

class ShowImagePopup : PopupWindow, Observer {

    internal constructor(context: Context) : super(context) {
        init(context)
    }

    /**
     * Delegates to the context constructor first, so the content view already exists before width,
     * height and focus are applied.
     */
    constructor(contentView: View, width: Int, height: Int, focusable : Boolean) : this(contentView.context) {
        this.width = width
        this.height = height
        isFocusable = focusable
    }

    var showImageView : ShowImageView? = null

    internal fun init(ctx: Context) {

        showImageView = ShowImageView(ctx)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        val frl = FrameLayout(ctx)
        frl.addView(showImageView,params)

        contentView = frl

        isFocusable = true

        setBackgroundDrawable(BitmapDrawable())
    }


    fun initialize(onLikeListener : LikeButton.OnLikeListener, sketch : Sketch, liked : Boolean, onClickListener : View.OnClickListener?,cacheDrawable: Drawable?) {

        showImageView?.let {

            val widget = it.setupLikeWidget(sketch,liked, onLikeListener)

            widget?.setOnCameraShowClick(onClickListener)


        }


        // The back button dismisses the popup, which also fires the dismiss listener that removes
        // the observer below.
        showImageView?.mToolbar?.setOnBackClicked(View.OnClickListener { dismiss() })?.setTitleText(sketch.sketchCollection?.en_name)


        showImageView?.loadImage(sketch.full_url,cacheDrawable)


        try{
            // Registration failures are swallowed, so the popup still shows but will not react to
            // close events.
            ACNV.C2G(contentView.context).showImageObservable?.addObserver(this@ShowImagePopup)
        }catch (ex : Exception){
        }


        setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {

                try{
                    ACNV.C2G(contentView.context)?.showImageObservable?.deleteObserver(this@ShowImagePopup)
                }catch (ex : Exception){
                }


            }
        })

    }


    override fun update(observable: Observable, data: Any?) {

        if(observable is BaseObservable) {

            if(data is BaseObservable.ObservableType) {

                // Only type 8 hides the view and closes the popup; other types are ignored.
                if(data.type == 8){

                    showImageView?.visibility = View.GONE

                    dismiss()
                }

            }

        }

    }

}
