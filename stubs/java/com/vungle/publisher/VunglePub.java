// Stand-in for com.vungle.publisher.VunglePub (Vungle Publisher SDK 4.x), a plain ad cache with nothing
// fetched:
// - init(Context, appId) "loads" an ad: on the main looper the ad becomes playable and the listeners get
//   onAdPlayableChanged(true). While setLoadFailsForTest(true) (a test switch) nothing loads: listeners
//   get onAdPlayableChanged(false) and playAd reports onAdUnavailable.
// - playAd() / playAd(AdConfig) shows the ads stand-in's full-screen placeholder (AdPlaceholder: "Ad"
//   and a "Close" button) and calls onAdStart(); the ad stops being playable (onAdPlayableChanged(false)). Closing the placeholder
//   calls onVideoView(true, shownMillis, shownMillis) and onAdEnd(true, false); then the next ad loads.
// The listeners are called on the main thread.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdPlaceholder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

    private static VunglePub instance;
    private static volatile boolean loadFailsForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private WeakReference<Context> initContext = new WeakReference<>(null);
    private boolean playable;
    private boolean playing;

    protected VunglePub() {
    }

    public static synchronized VunglePub getInstance() {
        if (instance == null) {
            instance = new VunglePub();
        }
        return instance;
    }

    /**
     * Test switch: while true, init loads no ad and playAd reports onAdUnavailable. Static, so a
     * test should set it back to false.
     */
    public static void setLoadFailsForTest(boolean fails) {
        loadFailsForTest = fails;
    }

    public boolean init(Context context, String vungleAppId) {
        this.initContext = new WeakReference<>(context);
        AdPlaceholder.track(context);
        loadNextAd();
        return true;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        if (eventListeners != null) {
            listeners.addAll(Arrays.asList(eventListeners));
        }
    }

    public boolean isAdPlayable() {
        return playable && !playing;
    }

    public void playAd() {
        playAd(null);
    }

    public void playAd(AdConfig config) {
        if (!isAdPlayable()) {
            for (EventListener l : copyListeners()) {
                l.onAdUnavailable(loadFailsForTest ? "No ad loaded: the load failed." : "No ad is playable yet.");
            }
            return;
        }
        if (!showPlaceholder()) {
            for (EventListener l : copyListeners()) {
                l.onAdUnavailable("No activity to show the ad in.");
            }
            return;
        }
        playing = true;
        playable = false;
        for (EventListener l : copyListeners()) {
            l.onAdStart();
        }
        for (EventListener l : copyListeners()) {
            l.onAdPlayableChanged(false);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    private void loadNextAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                playable = !loadFailsForTest;
                for (EventListener l : copyListeners()) {
                    l.onAdPlayableChanged(playable);
                }
            }
        });
    }

    private List<EventListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    private void onPlaceholderClosed(long shownMillis) {
        playing = false;
        int millis = (int) Math.min(Integer.MAX_VALUE, Math.max(0, shownMillis));
        for (EventListener l : copyListeners()) {
            l.onVideoView(true, millis, millis);
        }
        for (EventListener l : copyListeners()) {
            l.onAdEnd(true, false);
        }
        loadNextAd();
    }

    private boolean showPlaceholder() {
        return AdPlaceholder.show(initContext.get(), new AdPlaceholder.Callback() {
            private long shownAt;

            @Override
            public void onShown() {
                shownAt = SystemClock.uptimeMillis();
            }

            @Override
            public void onClosed() {
                onPlaceholderClosed(SystemClock.uptimeMillis() - shownAt);
            }
        });
    }
}
