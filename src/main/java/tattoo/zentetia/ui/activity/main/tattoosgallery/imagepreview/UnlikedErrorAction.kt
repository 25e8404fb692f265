/*
 * Logs a failed unlike request as an error, with the throwable attached.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.util.Log

import rx.functions.Action1

class UnlikedErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
        Log.e("ShowImageViewFragment", "Error while disliking sketch", t)
    }

}
