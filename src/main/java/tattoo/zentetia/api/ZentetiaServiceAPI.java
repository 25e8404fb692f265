/*
 * Retrofit declarations for the tattoo API: collection lookup, search, paged collection files,
 * similar sketches, and like or dislike posts. Blocking Call and RxJava Observable return types
 * are mixed, so the Retrofit instance needs an RxJava call adapter for the last two.
 */
package tattoo.zentetia.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

import tattoo.zentetia.api.model.ApiResponse;
import tattoo.zentetia.api.model.ApiResponseCollection;
import tattoo.zentetia.api.model.ApiResponseSearch;
import tattoo.zentetia.api.model.collection.PartialSketchCollection;
import tattoo.zentetia.model.Sketch;

public interface ZentetiaServiceAPI {

    @GET("collection/{id}")
    Call<ApiResponseCollection> getCollection(@Path("id") int id);

    @GET("tattoo/search")
    Call<ApiResponseSearch> searchTattoo(@Query("q") String query);

    /**
     * Both placeholders fill one segment, e.g. filepath "abc" and page 3 request "abc_3.json";
     * Retrofit URL-encodes path values, so a slash in filepath is escaped.
     */
    @GET("{filepath}_{page}.json")
    Call<PartialSketchCollection> getCollectionAtPage(@Path("page") int page, @Path("filepath") String filepath);

    @GET("similar/tattoo_{id}.json")
    Call<List<Sketch>> getSimilarSketches(@Path("id") int id);

    @POST("tattoo/like")
    @FormUrlEncoded
    Observable<ApiResponse> likeTattoo(@Field("UUID") String uuid, @Field("tattoo_id") String tattoo_id);

    @POST("tattoo/dislike")
    @FormUrlEncoded
    Observable<ApiResponse> dislikeTattoo(@Field("UUID") String uuid, @Field("tattoo_id") String tattoo_id);
}
