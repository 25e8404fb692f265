/*
 * Turns share methods into what the share list shows. The list overload builds one SHARE_OPTION
 * view model per method, with a label and icon, and returns a mutable list. The single-method
 * overload returns only the icon drawable. Neither `when` has an else branch, so a new ShareMethod
 * must be added to both before this compiles.
 */
package tattoo.zentetia.sharing

import tattoo.zentetia.R
import tattoo.zentetia.camera.util.ShareMethod
import tattoo.zentetia.sharing.viewmodel.ShareItemViewModel

object ShareItemMapper {
    @JvmStatic
    fun map(shareOrder: List<ShareMethod>) = shareOrder.map {
            val (name, iconRes) = when (it) {
                ShareMethod.INSTAGRAM -> "Instagram" to R.drawable.ic_instagram
                ShareMethod.INSTAGRAM_STORY -> "Instagram story" to R.drawable.ic_instagram
                ShareMethod.TWITTER -> "Twitter" to R.drawable.ic_twitter
                ShareMethod.SNAPHAT -> "Snapchat" to R.drawable.ic_snapchat
                ShareMethod.FACEBOOK -> "Facebook" to R.drawable.ic_facebook
                ShareMethod.FACEBOOK_MESSENGER -> "Facebook Messenger" to R.drawable.ic_messenger
                ShareMethod.PINTEREST -> "Pinterest" to R.drawable.ic_pinterest
                ShareMethod.WHATSAPP -> "WhatsApp" to R.drawable.ic_whatsapp
                ShareMethod.LOCKAL -> "Save to device" to R.drawable.ic_local
                // MORE and SHOW_DIALOG look the same in the list; only the shareOption carried on
                // the item tells them apart.
                ShareMethod.MORE, ShareMethod.SHOW_DIALOG -> "More" to R.drawable.ic_share
            }

            ShareItemViewModel(ShareItemType.SHARE_OPTION,
                    shareOptionItemResId = iconRes,
                    shareOptionName = name,
                    shareOption = it)
        }.toMutableList()

    /**
     * Its icons must stay the same as those in the list overload, or a method's icon would differ
     * between the two views.
     */
    @JvmStatic
    fun map(shareMethod: ShareMethod) =
            when (shareMethod) {
                ShareMethod.INSTAGRAM -> R.drawable.ic_instagram
                ShareMethod.INSTAGRAM_STORY -> R.drawable.ic_instagram
                ShareMethod.TWITTER -> R.drawable.ic_twitter
                ShareMethod.SNAPHAT -> R.drawable.ic_snapchat
                ShareMethod.FACEBOOK -> R.drawable.ic_facebook
                ShareMethod.FACEBOOK_MESSENGER -> R.drawable.ic_messenger
                ShareMethod.PINTEREST -> R.drawable.ic_pinterest
                ShareMethod.WHATSAPP -> R.drawable.ic_whatsapp
                ShareMethod.LOCKAL -> R.drawable.ic_local
                ShareMethod.MORE, ShareMethod.SHOW_DIALOG -> R.drawable.ic_share
            }

}
