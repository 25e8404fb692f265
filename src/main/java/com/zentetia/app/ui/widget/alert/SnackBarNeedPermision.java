/*
 * FailSnackBar preset that asks the user to grant the named permission and adds an "Add" action
 * that opens the system details screen for this app, where its permissions can be changed.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

public class SnackBarNeedPermision extends FailSnackBar {
    public SnackBarNeedPermision(final Context ctx, final Activity activity, String permis) {
        super(ctx, activity);

        Setting setting =new Setting();
        setting.setAlertText("Please add '" + permis + "' permission.");
        setting.setActionButton(new ActionClickListener() {
            @Override
            public void onActionClicked(Snackbar snackbar) {
                try {
                    // The package: URI targets the settings page of the passed context's own
                    // package.
                    Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + ctx.getPackageName()));
                    myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
                    myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started for result with request code 999, so the activity's onActivityResult
                    // receives that code when the user comes back.
                    activity.startActivityForResult(myAppSettings, 999);
                } catch (Exception er) {

                }
            }
        }, "Add");
        super.setSetting(setting);

    }
}
