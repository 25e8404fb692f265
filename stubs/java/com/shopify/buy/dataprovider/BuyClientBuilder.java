// Stand-in for the Shopify Mobile Buy SDK 2.x (com.shopify.buy), REST over plain HTTP + JSON; see
// dataprovider/BuyClientDefault.java for the two requests and their JSON shapes.
// BuyClientBuilder: collects the shop domain, keys, interceptors and retry policy; build() makes the
// client and throws IllegalArgumentException when the shop domain is missing or not a usable host.
package com.shopify.buy.dataprovider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class BuyClientBuilder {

    private String shopDomain;
    private String apiKey;
    private String appId;
    private String applicationName;
    private final List<Interceptor> interceptors = new ArrayList<>();
    private int maxRetries;
    private long retryDelayMs;
    private float backoffMultiplier = 1f;

    public BuyClientBuilder() {
    }

    public BuyClientBuilder shopDomain(String shopDomain) {
        this.shopDomain = shopDomain;
        return this;
    }

    public BuyClientBuilder apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public BuyClientBuilder appId(String appId) {
        this.appId = appId;
        return this;
    }

    public BuyClientBuilder applicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    public BuyClientBuilder httpInterceptors(Interceptor... interceptors) {
        if (interceptors != null) {
            this.interceptors.addAll(Arrays.asList(interceptors));
        }
        return this;
    }

    /**
     * A request that fails on the network or with a 5xx answer is tried again up to maxRetries
     * times, waiting retryDelayMs, then that times backoffMultiplier, and so on.
     */
    public BuyClientBuilder networkRequestRetryPolicy(int maxRetries, long retryDelayMs, float backoffMultiplier) {
        this.maxRetries = Math.max(0, maxRetries);
        this.retryDelayMs = Math.max(0, retryDelayMs);
        this.backoffMultiplier = backoffMultiplier < 1f ? 1f : backoffMultiplier;
        return this;
    }

    public BuyClient build() {
        if (shopDomain == null || shopDomain.trim().isEmpty()) {
            throw new IllegalArgumentException("shopDomain must be set");
        }
        String base = shopDomain.trim();
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        HttpUrl baseUrl = HttpUrl.parse(base);
        if (baseUrl == null) {
            throw new IllegalArgumentException("Not a usable shop domain: " + shopDomain);
        }
        return new BuyClientDefault(baseUrl, apiKey, appId, applicationName, interceptors,
                maxRetries, retryDelayMs, backoffMultiplier);
    }
}
