/*
 * Bottom-sheet dialog that lists share options. setUp must run before the framework calls
 * setupDialog; otherwise reading the lateinit items, mode or listener throws. setupDialog wires a
 * ShareOptionsAdapter with those values, picks the close icon by mode, and attaches a vertical
 * list. Tapping close dismisses the dialog, while option taps go only to the given listener.
 */
package tattoo.zentetia.sharing

import android.app.Dialog
import android.support.annotation.DrawableRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import zentetia.camera.camera.widget.BaseBottomSheetDialog

import tattoo.zentetia.R
import tattoo.zentetia.sharing.viewmodel.ShareItemViewModel

class ShareSketchDialog : BaseBottomSheetDialog() {

    lateinit var closeButton: ImageView
    lateinit var shareOptions: RecyclerView
    private lateinit var shareItems: List<ShareItemViewModel>
    private lateinit var shareClickListener : (ShareItemViewModel) -> Unit
    private lateinit var sharingMode: SharingMode

    override val layoutResId = R.layout.dialog_share_sketch

    /**
     * Only stores the values; nothing is drawn until setupDialog runs.
     */
    fun setUp(shareItems: List<ShareItemViewModel>, sharingMode: SharingMode,
              shareClickListener: (ShareItemViewModel) -> Unit) {
        this.shareItems = shareItems
        this.sharingMode = sharingMode
        this.shareClickListener = shareClickListener
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        shareOptions = dialog.findViewById(R.id.shareOptionsList)
        closeButton = dialog.findViewById(R.id.share_dialog_close)
        // The adapter gets the same listener and mode, so the preview row matches this dialog's
        // mode.
        val adapter = ShareOptionsAdapter(shareClickListener, sharingMode)
        adapter.setShareOptions(shareItems)

        // RESULT mode gets the white close icon; SKETCH_PREVIEW gets the standard one.
        @DrawableRes val closeButtonIcon = when (sharingMode) {
            SharingMode.SKETCH_PREVIEW -> {
                R.drawable.ic_close
            }
            SharingMode.RESULT -> {
                R.drawable.ic_close_white
            }
        }

        closeButton.setImageResource(closeButtonIcon)
        closeButton.setOnClickListener {
            dismiss()
        }

        // A vertical LinearLayoutManager, so the preview row and the options stack in list order.
        shareOptions.layoutManager = LinearLayoutManager(context)
        shareOptions.adapter = adapter
    }

}
