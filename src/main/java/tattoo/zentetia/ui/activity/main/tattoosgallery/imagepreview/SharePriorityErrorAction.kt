/*
 * Logs a failed request for the share priority list as an error, with the throwable attached.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.util.Log

import rx.functions.Action1

class SharePriorityErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
        Log.e("ShowImageFragment", "Error while getting share priority", t)
    }
}
