// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK): an empty request built by
// new AdRequest.Builder().build(), plus the error code that a failed load reports.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
