/*
 * Shows and hides a snackbar saying no smile was detected, with a Help action. Callers report
 * detection state through proceed. A change to true shows a new indefinite snackbar instance, kept
 * in snackBarNotFound. A change to false dismisses that instance through hide. The call is ignored
 * while a CameraActivity panel is not collapsed.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentetia.app.R;
import com.zentetia.app.ui.activity.main.DemoVideoActivity;
import com.zentetia.app.ui.activity.main.CameraActivity;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import tattoo.zentetia.ui.widget.alert.FailSnackBar;

public class SnackBarNotFound extends FailSnackBar {

    Snackbar snack = null;
    /**
     * Holds the last state accepted by proceed. setInnerStatus changes it without showing or
     * hiding anything, so a following proceed with the same value is skipped.
     */
    private boolean isCldnt = false;
    SnackBarNotFound snackBarNotFound = null;

    public void setInnerStatus(boolean b) {
        isCldnt = b;
    }

    /**
     * Help opens DemoVideoActivity with request code 1523; indefiniteLongAlert keeps the
     * snackbar up until it is dismissed.
     */
    public SnackBarNotFound (final Context ctx, final Activity activity, boolean indefiniteLongAlert){
        super(ctx, activity);
        Setting setting = new Setting().setActionButton(
                new ActionClickListener() {
            @Override
            public void onActionClicked(Snackbar snackbar) {
                Intent intent = new Intent(ctx, DemoVideoActivity.class);
                activity.startActivityForResult(intent, 1523);
            }
        }, "Help"

        ).setDuration(indefiniteLongAlert? Snackbar.SnackbarDuration.LENGTH_INDEFINITE : Snackbar.SnackbarDuration.LENGTH_SHORT
        ).setAlertText(   activity.getString(R.string.smile_is_not_detected)

        );

        super.setSetting(setting);
    }

    public void proceed(boolean b) {
        if(activity != null && activity instanceof CameraActivity){
            CameraActivity cameraActivity = (CameraActivity)activity;
            // A null panel state does not block the call; any state other than COLLAPSED drops the
            // call without updating isCldnt.
            if(cameraActivity.getPanelState() != null
                    && cameraActivity.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED)
                return;
        }

        // Only changes are acted on: calling proceed(true) twice shows one snackbar, because the
        // second call returns here.
        if(isCldnt == b)
            return;
        isCldnt = b;
        if(b) {
            snackBarNotFound = (new SnackBarNotFound(ctx, activity, true));
            snackBarNotFound.showAlert();
        }
        else{

            hide();
        }
    }

    public void hide() {
        // Nothing has been shown yet, so there is nothing to dismiss.
        if(snackBarNotFound == null)
            return;
        // Posted to the UI thread because snackbar views may only be touched there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                snackBarNotFound.getSnack().dismiss();
                snackBarNotFound.getSnack().setVisibility(View.INVISIBLE);

            }
        });
    }
}
