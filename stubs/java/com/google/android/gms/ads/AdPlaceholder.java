// Part of the stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): shows the plain
// full-screen placeholder ("Ad" and a "Close" button) that stands in for every full-screen ad, and keeps
// the last resumed activity for ads that were made with a non-activity context (the Application).
// The Vungle stand-in (com.vungle.publisher.VunglePub) shows its video ads through it too.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The Google Mobile Ads SDK has no such class; where the SDK fetches and renders a real ad, this
 * stub shows every full-screen ad as a black full-screen dialog that reads "Ad", with a Close
 * button. Closing it with the button or Back calls onClosed.
 */
public final class AdPlaceholder {

    private static final String TAG = "Ads";

    public interface Callback {
        void onShown();

        void onClosed();
    }

    private static Application trackedApplication;
    private static WeakReference<Activity> lastResumed = new WeakReference<>(null);

    private AdPlaceholder() {
    }

    /**
     * Starts following the activities of the context's application (once per application).
     */
    public static synchronized void track(Context context) {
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
                synchronized (AdPlaceholder.class) {
                    lastResumed = new WeakReference<>(a);
                }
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
                synchronized (AdPlaceholder.class) {
                    if (lastResumed.get() == a) {
                        lastResumed = new WeakReference<>(null);
                    }
                }
            }
        });
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows the placeholder over the context's activity, else over the last resumed one. Returns
     * false when no window could be opened; then no callback is made.
     */
    public static boolean show(Context context, final Callback callback) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            synchronized (AdPlaceholder.class) {
                Activity last = lastResumed.get();
                if (last != null && !last.isFinishing()) {
                    activity = last;
                }
            }
        }
        Context host = activity != null ? activity : context;
        if (host == null) {
            Log.w(TAG, "No context to show the ad in.");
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
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onClosed();
            }
        });

        try {
            dialog.show();
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not show the ad: " + e);
            return false;
        }
        callback.onShown();
        return true;
    }
}
