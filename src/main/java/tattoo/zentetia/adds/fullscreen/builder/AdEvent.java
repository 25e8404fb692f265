/*
 * Callbacks an ad's listener receives on load, failed load and close.
 */
package tattoo.zentetia.adds.fullscreen.builder;

public interface AdEvent {

    void onAdLoaded();
    void onAdFailLoad();
    void onAdClosed();
}
