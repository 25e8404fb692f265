/*
 * Retrofit declaration of the multipart photo upload endpoint.
 */
package zentetia.camera.camera.sharing.api

import zentetia.camera.camera.sharing.api.model.UploadPhotoResponse

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

import rx.Observable

interface UploadPhotoApi {

    /**
     * POSTs to path p: the file part, plus the map converted into the part named data.
     */
    @Multipart
    @POST("p")
    fun uploadPhoto(
            @Part file: MultipartBody.Part,
            @Part("data") fileInfo: Map<String, String>
    ): Observable<UploadPhotoResponse>
}
