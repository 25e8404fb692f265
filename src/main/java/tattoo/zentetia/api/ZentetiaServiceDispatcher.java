package tattoo.zentetia.api;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tattoo.zentetia.Global;
import tattoo.zentetia.api.location.LocationAPI;
import tattoo.zentetia.api.location.LocationResponse;
import tattoo.zentetia.api.model.ApiResponse;
import tattoo.zentetia.api.model.ApiResponseCollection;
import tattoo.zentetia.api.model.ApiResponseSearch;
import tattoo.zentetia.api.model.collection.PartialSketchCollection;
import tattoo.zentetia.api.remote.RemoteABTestAdvertising;
import tattoo.zentetia.model.Banner;
import tattoo.zentetia.model.SharePriority;
import tattoo.zentetia.model.Sketch;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.util.SharedPrefHelper;

/**
 * Chooses the service and base URL for each server call of the app:
 * pages of collections from the JSON storage (ZentetiaServiceStaging.SERVICE_ENDPOINT),
 * collection, search, similar and like/dislike from the REST API (SERVICE_ENDPOINT_API),
 * A/B config, image banner and share settings from the app service (ZentetiaService.SERVICE_ENDPOINT).
 *
 * The plain getters block and throw on a failed call (IOException, or IllegalStateException for
 * an answer without success), so call them off the main thread; the Observable ones do the call
 * when subscribed to.
 */
public class ZentetiaServiceDispatcher {

    /**
     * Pages are {PAGED_COLLECTIONS}_{page}.json in the JSON storage folder.
     */
    public static final String PAGED_COLLECTIONS = "collections";
    public static final String IMAGE_BANNER_URL = "/image_banner_android.json";
    public static final String LOCATION_ENDPOINT = "http://location-api.example/";
    public static final String LOCATION_ACCESS_KEY = "YOUR_LOCATION_ACCESS_KEY";

    /**
     * The app config file of the app service (the one RemoteConfig reads); the dispatcher reads
     * the share settings from it: share_priority ({share_order}) and show_share_preview.
     */
    interface ConfigService {
        @GET("/remote_config.json")
        Observable<ShareConfig> getShareConfig();
    }

    static class ShareConfig {
        SharePriority share_priority;
        Boolean show_share_preview;
    }

    private final Context context;

    public ZentetiaServiceDispatcher(Context context) {
        this.context = context;
        if (context != null) {
            ServiceFactory.init(context);
        }
    }

    private ZentetiaService getService() {
        return ServiceFactory.createRetrofitServicePrvt(ZentetiaService.class, ZentetiaService.SERVICE_ENDPOINT);
    }

    private ZentetiaServiceStaging getStorage() {
        return ServiceFactory.createRetrofitServicePrvt(ZentetiaServiceStaging.class, ZentetiaServiceStaging.SERVICE_ENDPOINT);
    }

    private ZentetiaServiceAPI getApi() {
        return ServiceFactory.createRetrofitServicePrvt(ZentetiaServiceAPI.class, ZentetiaServiceStaging.SERVICE_ENDPOINT_API);
    }

    /**
     * Returns the body of a successful answer; any other answer throws.
     */
    private static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " for " + call.request().url());
        }
        return response.body();
    }

    /**
     * One page of collections; pages start at 1.
     */
    public PartialSketchCollection getRemoteTattoos(int page) throws IOException {
        return execute(getStorage().getCollectionAtPage(page, PAGED_COLLECTIONS));
    }

    /**
     * The collection with its sketches pointing back at it.
     */
    public SketchCollection getCollection(int id) throws IOException {
        ApiResponseCollection response = execute(getApi().getCollection(id));
        SketchCollection collection = response.getMessage();
        if (!response.getSuccess() || collection == null) {
            throw new IllegalStateException("no collection " + id);
        }
        if (collection.getTattoos() != null) {
            for (Sketch sketch : collection.getTattoos()) {
                sketch.setSketchCollection(collection);
            }
        }
        return collection;
    }

    public List<Sketch> searchTattoo(String query) throws IOException {
        ApiResponseSearch response = execute(getApi().searchTattoo(query));
        if (!response.getSuccess() || response.getMessage() == null) {
            throw new IllegalStateException("search failed for " + query);
        }
        return response.getMessage();
    }

    public List<Sketch> similarSketch(Sketch sketch) throws IOException {
        return execute(getApi().getSimilarSketches(sketch.getId()));
    }

    /**
     * Likes or unlikes the tattoo for this install's user id (SharedPrefHelper.getEmailAddres).
     */
    public Observable<ApiResponse> likeDislikeTattoo(boolean isLike, String tattooId, Context context) {
        Context ctx = context != null ? context : this.context;
        SharedPrefHelper helper = new SharedPrefHelper();
        // The first read makes the id and returns it unhashed, but stores its md5; reading again
        // gives the stored value, so every call sends the same id.
        helper.getEmailAddres(ctx);
        String uuid = helper.getEmailAddres(ctx);
        ZentetiaServiceAPI api = getApi();
        return isLike ? api.likeTattoo(uuid, tattooId) : api.dislikeTattoo(uuid, tattooId);
    }

    public RemoteABTestAdvertising.AB getAbTest() throws IOException {
        return execute(getService().getAB());
    }

    /**
     * The banner that the remote config names (IMAGE_BANNER_URL until it is fetched). The caller
     * chooses the threads.
     */
    public Observable<Banner> getImageBanner() {
        String url = IMAGE_BANNER_URL;
        if (context != null && context.getApplicationContext() instanceof Global) {
            url = ((Global) context.getApplicationContext()).getRemoteConfig().getImageBannerUrl();
        }
        return getService().fetchImageBanner(ServiceFactory.toServerUrl(url));
    }

    private Observable<ShareConfig> getShareConfig() {
        return ServiceFactory.createRetrofitServicePrvt(ConfigService.class, ZentetiaService.SERVICE_ENDPOINT)
                .getShareConfig();
    }

    /**
     * Fetched on the io thread and delivered on the main thread; null when the config has none.
     */
    public Observable<SharePriority> getSharePriority() {
        return getShareConfig()
                .map(new Func1<ShareConfig, SharePriority>() {
                    @Override
                    public SharePriority call(ShareConfig shareConfig) {
                        return shareConfig.share_priority;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Whether the sketch preview shows its share icon; fetched on the io thread, a missing value
     * counts as false.
     */
    public Observable<Boolean> showSharePreview() {
        return getShareConfig()
                .map(new Func1<ShareConfig, Boolean>() {
                    @Override
                    public Boolean call(ShareConfig shareConfig) {
                        return shareConfig.show_share_preview != null && shareConfig.show_share_preview;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * IP geolocation; the caller chooses the threads.
     */
    public Single<LocationResponse> getLocation() {
        return ServiceFactory.createRetrofitServicePrvt(LocationAPI.class, LOCATION_ENDPOINT)
                .getLocationByIP(LOCATION_ACCESS_KEY);
    }
}
