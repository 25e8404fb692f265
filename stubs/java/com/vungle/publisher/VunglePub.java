// Stand-in for com.vungle.publisher.VunglePub (Vungle Publisher SDK 4.x), a plain ad cache with nothing
// fetched:
// - init(Context, appId) "loads" an ad: on the main looper the ad becomes playable and the listeners get
//   onAdPlayableChanged(true). While setLoadFailsForTest(true) (a test switch) nothing loads: listeners
//   get onAdPlayableChanged(false) and playAd reports onAdUnavailable.
// - playAd() / playAd(AdConfig) shows a plain full-screen placeholder ("Ad" and a "Close" button) and
//   calls onAdStart(); the ad stops being playable (onAdPlayableChanged(false)). Closing the placeholder
//   calls onVideoView(true, shownMillis, shownMillis) and onAdEnd(true, false); then the next ad loads.
// The listeners are called on the main thread.
package com.vungle.publisher;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {

    private static final String TAG = "VunglePub";

    private static VunglePub instance;
    private static volatile boolean loadFailsForTest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private WeakReference<Context> initContext = new WeakReference<>(null);
    private WeakReference<Activity> lastResumed = new WeakReference<>(null);
    private Application trackedApplication;
    private String appId;
    private boolean playable;
    private boolean playing;
    private boolean resumed;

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
        this.appId = vungleAppId;
        this.initContext = new WeakReference<>(context);
        track(context);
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
        resumed = true;
    }

    public void onPause() {
        resumed = false;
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
        Activity activity = findActivity(initContext.get());
        if (activity == null || activity.isFinishing()) {
            Activity last = lastResumed.get();
            if (last != null && !last.isFinishing()) {
                activity = last;
            }
        }
        Context host = activity != null ? activity : initContext.get();
        if (host == null) {
            return false;
        }

        final Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(host);
        root.setBackgroundColor(Color.BLACK);

        TextView label = new TextView(host);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        Button close = new Button(host);
        close.setText("Close");
        close.setContentDescription("Close");
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        dialog.setContentView(root);
        dialog.setCancelable(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final long shownAt = SystemClock.uptimeMillis();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onPlaceholderClosed(SystemClock.uptimeMillis() - shownAt);
            }
        });

        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not show the ad: " + e);
            return false;
        }
        return true;
    }

    /**
     * Follows the activities of the context's application, for ads started with a non-activity
     * context.
     */
    private void track(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            lastResumed = new WeakReference<>(activity);
        }
        Context app = context.getApplicationContext();
        if (!(app instanceof Application) || app == trackedApplication) {
            return;
        }
        trackedApplication = (Application) app;
        trackedApplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
                lastResumed = new WeakReference<>(a);
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (lastResumed.get() == a) {
                    lastResumed = new WeakReference<>(null);
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
