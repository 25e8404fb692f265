/*
 * Icon resource with its action type and an optional share method.
 */
package zentetia.camera.camera.sharing.viewmodel

import android.support.annotation.DrawableRes

import tattoo.zentetia.camera.util.ShareMethod

data class ResultActionViewModel(
        @DrawableRes val iconRes: Int,
        val actionType: ResultActionType,
        val shareMethod: ShareMethod?
) {
    /**
     * Share constructor: sets type SHARE with a non-null method.
     */
    constructor(@DrawableRes iconRes: Int, shareMethod: ShareMethod) :
            this(iconRes, ResultActionType.SHARE, shareMethod)

    /**
     * Edit constructor: type EDIT, shareMethod null.
     */
    constructor(@DrawableRes iconRes: Int) :
            this(iconRes, ResultActionType.EDIT, null)
}
