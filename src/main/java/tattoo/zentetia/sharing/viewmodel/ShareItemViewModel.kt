/*
 * Holds the data for one entry in a share list.
 */
package tattoo.zentetia.sharing.viewmodel

import android.graphics.Bitmap

import tattoo.zentetia.camera.util.ShareMethod
import tattoo.zentetia.sharing.ShareItemType

data class ShareItemViewModel @JvmOverloads constructor(val itemType: ShareItemType,
                              val sharingResultImage: Bitmap? = null,
                              val previewImageUrl: String? = null,
                              val shareOptionName: String? = null,
                              val shareOptionItemResId: Int? = null,
                              val shareOption: ShareMethod? = null)
