package zentetia.camera.camera.widget

import android.app.Dialog
import android.support.design.widget.BottomSheetDialogFragment
import android.view.View

/**
 * Bottom sheet whose content is the layout named by layoutResId. The layout is inflated and set
 * as the dialog's content in setupDialog, so a subclass can find its views on the dialog right
 * after calling super.setupDialog.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    abstract val layoutResId: Int

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val content = View.inflate(dialog.context, layoutResId, null)
        dialog.setContentView(content)
    }
}
