// Stand-in for com.vungle.publisher.AdConfig (Vungle Publisher SDK 4.x): the play options passed to
// VunglePub.playAd(AdConfig). The project sets none, so it is empty.
package com.vungle.publisher;

public class AdConfig {

    public AdConfig() {
    }
}
