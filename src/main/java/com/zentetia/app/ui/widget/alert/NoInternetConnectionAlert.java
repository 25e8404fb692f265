/*
 * Shows a non-cancelable dialog telling the user there is no network and offering a Retry button.
 * Retry checks connectivity through InternetHelper. While still offline it opens a fresh copy of
 * the same alert; otherwise it schedules the runnable given at construction to run after the given
 * delay.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.zentetia.app.R;
import com.zentetia.app.util.helper.InternetHelper;
import tattoo.zentetia.ui.widget.alert.AbstractAlert;

public class NoInternetConnectionAlert extends AbstractAlert {


    private final Runnable handlerRunnable;
    private final int delay;

    public NoInternetConnectionAlert(final Context ctx, final Activity activity, Runnable handlerRunnable, int delay) {
        super(ctx, activity);
        this.handlerRunnable = handlerRunnable;
        this.delay = delay;
    }

    public void showAlert() {
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.no_internet_message)
                .setNeutralButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When still offline, a new alert with the same runnable and delay
                        // replaces the dismissed one, so the user stays in this loop until a
                        // connection appears.
                        if (!InternetHelper.isNetworkConnected(ctx))
                            new NoInternetConnectionAlert(ctx, activity, handlerRunnable, delay).showAlert();
                        else {
                            // The Handler binds to the looper of the thread running this click,
                            // which is the UI thread, so the runnable later runs there after delay
                            // milliseconds.
                            Handler h = new Handler();
                            h.postDelayed(handlerRunnable, delay);
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false).show();
    }
}
