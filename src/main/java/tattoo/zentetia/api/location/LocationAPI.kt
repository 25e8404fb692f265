/*
 * Retrofit GET to /check, sending access_key as a query parameter, emitting one LocationResponse.
 */
package tattoo.zentetia.api.location

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Single

interface LocationAPI {
    @GET("/check")
    fun getLocationByIP(@Query("access_key") accessKey: String): Single<LocationResponse>
}
