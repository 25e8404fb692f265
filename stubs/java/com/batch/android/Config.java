// Stand-in for com.batch.android.Config (Batch SDK 1.x): holds the API key handed to Batch.setConfig.
package com.batch.android;

public class Config {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
