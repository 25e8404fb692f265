/*
 * Single-method callback that hands a banner's URL string to its implementer.
 */
package tattoo.zentetia.ui.activity.main.tattoosgallery.list.adapternative

interface BannerLinkListener {

    fun openBannerLink(url: String)

}
