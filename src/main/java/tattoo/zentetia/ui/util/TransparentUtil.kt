/*
 * Copies a Bitmap's pixels into a new OpenCV Mat through Utils.bitmapToMat.
 */
package tattoo.zentetia.ui.util

import android.graphics.Bitmap

import org.opencv.android.Utils
import org.opencv.core.Mat

class TransparentUtil {

    fun createTransparent(bitmap: Bitmap) {
        Utils.bitmapToMat(bitmap, Mat())
    }

}
