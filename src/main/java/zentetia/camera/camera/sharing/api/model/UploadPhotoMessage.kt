/*
 * Upload result fields: id, tattoo id, full and preview photo URLs, share link.
 */
package zentetia.camera.camera.sharing.api.model

data class UploadPhotoMessage(

    var id: String,
    var tattooId: Int,
    var photoUrl: String,
    var photoPreviewUrl: String,
    var shareURL: String
)
