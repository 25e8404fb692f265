/*
 * Retrofit declarations for the app's JSON files (sketch collections, feedback, A/B settings,
 * fonts) and for banner images at arbitrary URLs.
 */
package tattoo.zentetia.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

import tattoo.zentetia.api.remote.RemoteABTestAdvertising;
import tattoo.zentetia.api.RemoteFont;
import tattoo.zentetia.model.Banner;
import tattoo.zentetia.model.Feedback;
import tattoo.zentetia.model.SketchCollection;

public interface ZentetiaService {

    String SERVICE_ENDPOINT = "http://app-service.example";

    /**
     * The leading slash makes Retrofit resolve each path from the host root, ignoring any path in
     * the base URL.
     */
    @GET("/tattoos_android.json")
    Call<List<SketchCollection>> getSketches();

    @GET("/feedback.json")
    Call<List<Feedback>> getFeedback();

    @GET("/ab_testing_android.json")
    Call<RemoteABTestAdvertising.AB> getAB();

    @GET("/fonts1.json")
    Call<List<RemoteFont.Font>> getFont();

    @GET
    Observable<Banner> fetchImageBanner(@Url String banner);
}
