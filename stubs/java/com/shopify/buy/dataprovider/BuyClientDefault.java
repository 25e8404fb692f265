// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy): the BuyClient that BuyClientBuilder
// builds. It talks plain HTTP + JSON (okhttp3 + Gson) to http://<shopDomain>/ (a domain that already
// starts with http:// or https:// is used as it is). Every request carries the headers
// "X-Shopify-Api-Key: <apiKey>", "X-Shopify-App-Id: <appId>" and "User-Agent: <applicationName>".
//
// 1. Product by handle
//    GET  shop/products/<handle>.json          (the handle is one URL-encoded path segment)
//    200  {"product": {"id": 1001, "handle": "rose", "title": "Rose",
//                      "body_html": "<p>A rose.</p>",
//                      "images": [{"src": "http://host/images/rose.png"}],
//                      "variants": [{"id": 2001, "title": "Default", "price": "9.99"}]}}
//         "images" and "variants" are lists (the first image is the product picture, the lowest
//         variant price is the shown price; prices are decimal strings). Extra fields are ignored.
//    404  (or any other non-2xx) -> the Observable ends with an IOException.
//
// 2. Checkout
//    POST shop/checkouts.json   Content-Type: application/json
//         {"checkout": {"line_items": [{"variant_id": 2001, "quantity": 1}],
//                       "web_return_to_url": "zentetia://",
//                       "web_return_to_label": "Return to ZENTETIA"}}
//    200 or 201  {"checkout": {"token": "c0ffee", "web_url": "http://host/checkouts/c0ffee"}}
//         web_url is what Checkout.getWebUrl() returns; extra fields are ignored.
//    non-2xx -> the Observable ends with an IOException.
//
// Network failures and 5xx answers are retried as networkRequestRetryPolicy says. The work runs on
// Schedulers.io(); results and errors arrive on the Android main thread.
package com.shopify.buy.dataprovider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.shopify.buy.model.Checkout;
import com.shopify.buy.model.Product;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class BuyClientDefault implements BuyClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final HttpUrl baseUrl;
    private final String apiKey;
    private final String appId;
    private final String applicationName;
    private final OkHttpClient client;
    private final int maxRetries;
    private final long retryDelayMs;
    private final float backoffMultiplier;
    private final Gson gson = new Gson();

    BuyClientDefault(HttpUrl baseUrl, String apiKey, String appId, String applicationName,
                     List<Interceptor> interceptors, int maxRetries, long retryDelayMs, float backoffMultiplier) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.appId = appId;
        this.applicationName = applicationName;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        this.client = builder.build();
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public Observable<Product> getProductByHandle(final String handle) {
        return Observable.fromCallable(new Callable<Product>() {
            @Override
            public Product call() throws Exception {
                if (handle == null) {
                    throw new IllegalArgumentException("handle must not be null");
                }
                HttpUrl url = baseUrl.newBuilder()
                        .addPathSegment("shop")
                        .addPathSegment("products")
                        .addPathSegment(handle + ".json")
                        .build();
                JsonObject answer = execute(newRequest(url).get().build());
                JsonElement product = answer.get("product");
                if (product == null || !product.isJsonObject()) {
                    throw new IOException("No product in the answer from " + url);
                }
                return gson.fromJson(product, Product.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Checkout> createCheckout(final Checkout checkout) {
        return Observable.fromCallable(new Callable<Checkout>() {
            @Override
            public Checkout call() throws Exception {
                if (checkout == null) {
                    throw new IllegalArgumentException("checkout must not be null");
                }
                HttpUrl url = baseUrl.newBuilder()
                        .addPathSegment("shop")
                        .addPathSegment("checkouts.json")
                        .build();
                JsonObject body = new JsonObject();
                body.add("checkout", gson.toJsonTree(checkout));
                JsonObject answer = execute(newRequest(url).post(RequestBody.create(JSON, gson.toJson(body))).build());
                JsonElement created = answer.get("checkout");
                if (created == null || !created.isJsonObject()) {
                    throw new IOException("No checkout in the answer from " + url);
                }
                return gson.fromJson(created, Checkout.class);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Request.Builder newRequest(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url).header("Accept", "application/json");
        if (apiKey != null) {
            builder.header("X-Shopify-Api-Key", apiKey);
        }
        if (appId != null) {
            builder.header("X-Shopify-App-Id", appId);
        }
        if (applicationName != null) {
            builder.header("User-Agent", applicationName);
        }
        return builder;
    }

    /**
     * Runs the request with the retry policy and returns the answer's JSON object.
     */
    private JsonObject execute(Request request) throws IOException {
        long delay = retryDelayMs;
        for (int attempt = 0; ; attempt++) {
            boolean last = attempt >= maxRetries;
            int code;
            String message;
            String text;
            try (Response response = client.newCall(request).execute()) {
                code = response.code();
                message = response.message();
                ResponseBody body = response.body();
                text = body == null ? "" : body.string();
            } catch (IOException e) {
                if (last) {
                    throw e;
                }
                pause(delay, request);
                delay = (long) (delay * backoffMultiplier);
                continue;
            }
            if (code >= 500 && !last) {
                pause(delay, request);
                delay = (long) (delay * backoffMultiplier);
                continue;
            }
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + message + " for " + request.method() + " " + request.url());
            }
            try {
                JsonElement json = new JsonParser().parse(text);
                if (json.isJsonObject()) {
                    return json.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                throw new IOException("Malformed JSON from " + request.url(), e);
            }
            throw new IOException("Not a JSON object from " + request.url());
        }
    }

    private static void pause(long millis, Request request) throws IOException {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while waiting to retry " + request.url(), e);
        }
    }
}
