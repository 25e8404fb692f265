/*
 * A focusable popup whose content is an UnlockCollectionView filling a FrameLayout, with that
 * view's accept and decline buttons exposed. Construction runs init, which finds both buttons and
 * gives each a default handler that dismisses the popup and logs an analytics event. setOnAccept
 * then swaps the accept handler for one that runs the caller's listener first and then logs and
 * dismisses.
 */
package tattoo.zentetia.ui.activity.popup

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import tattoo.zentetia.R
import tattoo.zentetia.util.loger.FBLoger

class UnlockCollectionPopup(context: Context) : PopupWindow(context) {

    /**
     * Stays null if the inflated view has no R.id.accept, which makes setOnAccept do nothing.
     */
    var acceptButton: View? = null
    var declineButton: View? = null

    init {
        init(context)
    }

    fun setOnAccept(onClickListener: View.OnClickListener) {
        // This replaces the default handler set in init, so the caller's action runs before the
        // event is logged and the popup closes.
        acceptButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onClickListener.onClick(view)
                FBLoger.log(view.context, "UNLOCK_COLLECTION_UNLOCK")
                dismiss()
            }
        })
    }

    internal fun init(ctx: Context) {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        var holder = FrameLayout(ctx)
        holder.addView(
            UnlockCollectionView(ctx),
            params
        )
        // findViewById searches only the holder's subtree, so these ids must come from
        // UnlockCollectionView's layout.
        acceptButton = holder.findViewById(R.id.accept)
        declineButton = holder.findViewById(R.id.decline)
        declineButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                FBLoger.log(ctx, "UNLOCK_COLLECTION_DISSMISS_UNLOCK")
            }
        })
        acceptButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                FBLoger.log(ctx, "UNLOCK_COLLECTION_UNLOCK")
            }
        })
        contentView = holder
        isFocusable = true
        // An empty BitmapDrawable gives the window a background that is not null but draws
        // nothing.
        setBackgroundDrawable(
            BitmapDrawable()
        )
    }

}
