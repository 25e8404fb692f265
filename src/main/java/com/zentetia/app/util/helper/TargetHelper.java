/*
 * Counts download failures per URL and reports a URL as hopeless once it has failed maxtry times
 * since its last success.
 */
package com.zentetia.app.util.helper;

import java.util.HashMap;

public class TargetHelper {
    private String lastUrl = "";

    int maxtry = 2;

    HashMap<String, Integer> tryes = new HashMap<>();

    public String getLastUrl() {
        return lastUrl;
    }

    public void setLastUrl(String lastUrl) {
        this.lastUrl = lastUrl;
    }

    public void errorDownloadImage(String url) {
        Integer integer = tryes.get(url);
        if (integer == null)
            tryes.put(url, 1);
        else tryes.put(url, integer + 1);
    }

    public void successDownloadImage(String url) {
        tryes.put(url, 0);
    }

    /**
     * With maxtry 2, two errorDownloadImage calls give a count of 2, so this returns true; a
     * success resets the count to 0, and an unseen URL gives false.
     */
    public boolean isReallyCantDownloadImage(String url) {
        return tryes.get(url) != null && tryes.get(url) >= maxtry;
    }
}
