/*
 * Declares an image search request whose path fixes monochrome, strict safe-search and clip-art
 * filters with 150 results; callers pass the query and subscription key on each call.
 */
package tattoo.zentetia.api.bing;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface BingService {

   String API_ENDPOINT = "https://api.cognitive.microsoft.com/";

   @Headers("Content-Type: multipart/form-data")
   @GET("/bing/v5.0/images/search?color=Monochrome&safeSearch=Strict&imageType=Clipart&count=150")
    Call<RemoteSearch.ResultImageSearch> search(@Query("q") String query,
                                                 @Header("Ocp-Apim-Subscription-Key") String ocp);
}
