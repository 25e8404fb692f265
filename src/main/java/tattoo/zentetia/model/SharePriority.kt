/*
 * Holds the order of share methods, which Gson reads from share_order.
 */
package tattoo.zentetia.model

import com.google.gson.annotations.SerializedName
import tattoo.zentetia.camera.util.ShareMethod

data class SharePriority(@SerializedName("share_order") var shareOrder: List<ShareMethod>)
