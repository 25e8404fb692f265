// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy), REST over plain HTTP + JSON; see
// dataprovider/BuyClientDefault.java for the two requests and their JSON shapes.
// BuildConfig: the log level of the OkHttp logging interceptor that the project adds to the client.
package com.shopify.buy;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BuildConfig {

    public static final HttpLoggingInterceptor.Level OKHTTP_LOG_LEVEL = HttpLoggingInterceptor.Level.BASIC;

    private BuildConfig() {
    }
}
