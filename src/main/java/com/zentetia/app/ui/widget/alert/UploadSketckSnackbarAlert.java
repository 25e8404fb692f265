/*
 * Shows a long-duration design-library snackbar, anchored to the given view, that invites the user
 * to upload a new sketch; its action button passes the activity to AddSketchButton.action.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.zentetia.app.R;
import tattoo.inkhunter.ui.util.AddSketchButton;
import tattoo.zentetia.ui.widget.alert.AbstractAlert;

public class UploadSketckSnackbarAlert extends AbstractAlert {
    private final View view;

    public UploadSketckSnackbarAlert(Context ctx, Activity activity, View view){
        super(ctx, activity);
        this.view = view;
    }
    @Override
    public void showAlert() {
        // make walks up from view to find a parent to attach to, so view must already be in a
        // layout.
        Snackbar snackbar = Snackbar.make(view, R.string.try_upload_new_sketch, Snackbar.LENGTH_LONG)
                .setAction(R.string.try_, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddSketchButton.action(activity);
                    }
                });

        snackbar.show();
    }
}
