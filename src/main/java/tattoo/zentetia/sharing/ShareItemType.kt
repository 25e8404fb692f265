/*
 * Row kinds for the share list: a preview header or a tappable share target.
 */
package tattoo.zentetia.sharing

enum class ShareItemType {
    PREVIEW, SHARE_OPTION
}
