package tattoo.zentetia.api;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import tattoo.zentetia.R;

/**
 * Builds the Retrofit services of the app. Every base URL goes through toServerUrl, so all hosts
 * named in the code are reached at the one server given by the string resource server_url.
 */
public class ServiceFactory {

    private static Context appContext;
    private static String serverUrl;
    private static OkHttpClient client;

    /**
     * Keeps the application context, from which server_url is read. Global.onCreate calls it; the
     * dispatcher calls it too with the context it is given.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Replaces the server_url resource for this process (e.g. a test server on another port);
     * null goes back to the resource.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getServerUrl() {
        if (serverUrl != null) {
            return serverUrl;
        }
        if (appContext == null) {
            throw new IllegalStateException("ServiceFactory.init(Context) has not been called");
        }
        return appContext.getString(R.string.server_url);
    }

    /**
     * Gives the URL with its scheme, host and port taken from server_url; path, query and
     * fragment are kept, e.g. http://production.app-service.example:3001/api/ becomes
     * http://127.0.0.1:8089/api/. A path in server_url goes in front of the URL's path. Anything
     * that is not an http(s) URL is returned as it is. (Interface paths that start with '/' still
     * resolve at the root of the server.)
     */
    public static String toServerUrl(String url) {
        HttpUrl original = url == null ? null : HttpUrl.parse(url);
        if (original == null) {
            return url;
        }
        HttpUrl server = HttpUrl.parse(getServerUrl());
        String prefix = server.encodedPath().endsWith("/")
                ? server.encodedPath().substring(0, server.encodedPath().length() - 1)
                : server.encodedPath();

        return original.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .encodedPath(prefix + original.encodedPath())
                .build()
                .toString();
    }

    public static <T> T createRetrofitServicePrvt(final Class<T> clazz, final String endPoint) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(toServerUrl(endPoint))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(clazz);
    }

    /**
     * One client for every service, so they share the connection pool.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
