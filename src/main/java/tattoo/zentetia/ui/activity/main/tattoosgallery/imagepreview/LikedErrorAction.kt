/*
 * Logs a failed like request as an error, keeping the throwable and its stack trace.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.imagepreview

import android.util.Log

import rx.functions.Action1

class LikedErrorAction :Action1<Throwable>{
    override fun call(t: Throwable?) {
        Log.e("ShowImageViewFragment","Error while liking sketch",t)
    }
}
