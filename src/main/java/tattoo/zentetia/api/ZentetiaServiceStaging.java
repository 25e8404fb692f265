/*
 * Retrofit declarations matching the other tattoo services for a different set of hosts, plus a
 * schedule preview request. SERVICE_ENDPOINT, SERVICE_ENDPOINT_API and PREVIEW_API are candidate
 * base URLs; each ends in a slash so relative paths keep its directory.
 */
package tattoo.zentetia.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

import tattoo.zentetia.api.model.ApiResponse;
import tattoo.zentetia.api.model.collection.PartialSketchCollection;
import tattoo.zentetia.api.remote.RemoteABTestAdvertising;
import tattoo.zentetia.api.RemoteFont;
import tattoo.zentetia.model.Feedback;
import tattoo.zentetia.model.SketchCollection;

public interface ZentetiaServiceStaging {

    String SERVICE_ENDPOINT = "http://jsonstorage.app-service.example/dashboard-app/dashboard/releaseFolder/tattoos5/";
    String SERVICE_ENDPOINT_API = "http://production.app-service.example:3001/api/";
    String PREVIEW_API = "http://production.app-service.example:3001/api/schedule/";

    /**
     * Without a leading slash this resolves under the base URL's directory, so on SERVICE_ENDPOINT
     * it reads tattoos_ranged.json inside the tattoos5 folder.
     */
    @GET("tattoos_ranged.json")
    Call<List<SketchCollection>> getSketches();

    @GET("{filepath}_{page}.json")
    Call<PartialSketchCollection> getCollectionAtPage(@Path("page") int page, @Path("filepath") String filepath);

    /**
     * With a leading slash it resolves from the host root instead, dropping the base URL's folder
     * path.
     */
    @GET("/feedback.json")
    Call<List<Feedback>> getFeedback();

    @GET("/ab_testing_android.json")
    Call<RemoteABTestAdvertising.AB> getAB();

    /**
     * Reads fonts1_test.json, where ZentetiaService reads fonts1.json.
     */
    @GET("/fonts1_test.json")
    Call<List<RemoteFont.Font>> getFont();

    @POST("tattoo/like")
    @FormUrlEncoded
    Observable<ApiResponse> likeTattoo(@Field("UUID") String uuid, @Field("tattoo_id") String tattoo_id);

    @POST("tattoo/dislike")
    @FormUrlEncoded
    Observable<ApiResponse> dislikeTattoo(@Field("UUID") String uuid, @Field("tattoo_id") String tattoo_id);

    /**
     * Relative, so on PREVIEW_API this requests schedule/preview.
     */
    @GET("preview")
    Call<PartialSketchCollection> getCollectionPreview();
}
