/*
 * Creates a Retrofit proxy of UploadPhotoApi once per instance and uses it to send a photo with
 * its UUID and tattoo id as a multipart POST. uploadPhoto wraps the file and its metadata into
 * parts and returns Retrofit's Observable, so no request is made until something subscribes.
 */
package zentetia.camera.camera.sharing.api

import com.facebook.stetho.okhttp3.StethoInterceptor

import zentetia.camera.camera.sharing.api.model.UploadPhotoResponse

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable
import tattoo.zentetia.api.ServiceFactory

class UploadPhotoService {

    private val apiService: UploadPhotoApi

    init {
        val client = OkHttpClient.Builder()
        // Added as a network interceptor, so Stetho sees each request as it is sent.
        client.addNetworkInterceptor(StethoInterceptor())

        val retrofit = Retrofit.Builder()
                .baseUrl(ServiceFactory.toServerUrl("https://photo-upload.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()

        apiService = retrofit.create<UploadPhotoApi>(UploadPhotoApi::class.java)
    }

    fun uploadPhoto(uuid: String, tattooId: Int, photo: File): Observable<UploadPhotoResponse> {
        // The body is typed image/jpeg and carries the file's contents.
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), photo)

        val body = MultipartBody.Part.createFormData("file", photo.name, requestFile)
        // Gson turns the map into the data part; tattooId 42 is sent as "42".
        return apiService.uploadPhoto(
                body,
                mapOf(
                        "UUID" to uuid,
                        "tattooId" to tattooId.toString()
                )

        )
    }
}
