/*
 * Callbacks that BannerViewHolder fires when the banner image or its close icon is tapped.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative

interface ImageBannerListener {

    fun onBannerClick()
    fun onCloseClick()

}
