/*
 * Gson target for the upload reply: a success flag plus the message payload.
 */
package zentetia.camera.camera.sharing.api.model

data class UploadPhotoResponse(

    var success: Boolean,
    var message: UploadPhotoMessage
)
