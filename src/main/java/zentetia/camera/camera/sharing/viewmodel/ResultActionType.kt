/*
 * Tells an edit action apart from a share action.
 */
package zentetia.camera.camera.sharing.viewmodel

enum class ResultActionType {
    EDIT,
    SHARE,
}
