/*
 * Retrofit interface for the backend. Two GET calls load sketch JSON files: the full ranged list,
 * or one page of a named collection. Two form-encoded POST calls record a like or a dislike, each
 * sending the device UUID and the tattoo id as form fields.
 */
package tattoo.zentetia.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tattoo.zentetia.api.model.ApiResponse;
import tattoo.zentetia.api.model.collection.PartialSketchCollection;
import tattoo.zentetia.model.SketchCollection;

public interface ZentetiaSeriviceV2 {

    @GET("tattoos_ranged.json")
    Call<List<SketchCollection>> getSketches();

    /**
     * Both path values build the file name, so filepath "x" with page 2 requests x_2.json.
     */
    @GET("{filepath}_{page}.json")
    Call<PartialSketchCollection> getCollectionAtPage(
            @Path("page") int page, @Path("filepath") String filename);


    @FormUrlEncoded
    @POST("tattoo/like")
    Call<ApiResponse> likeTattoo(
            @Field("UUID") String UUID,
            @Field("tattoo_id") String tattooId

    );


    @FormUrlEncoded
    @POST("tattoo/dislike")
    Call<ApiResponse> dislikeTattoo(
            @Field("UUID") String UUID,
            @Field("tattoo_id") String tattoo_id
    );


}
