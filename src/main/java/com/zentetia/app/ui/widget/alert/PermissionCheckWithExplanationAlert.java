/*
 * Builds a dialog that asks the user to grant permissions and lists the given permission
 * descriptions in its message. Its button opens this app's system details settings page, where
 * permissions can be changed.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zentetia.app.R;
import tattoo.zentetia.ui.widget.alert.AbstractAlert;

import java.util.List;

public class PermissionCheckWithExplanationAlert extends AbstractAlert {


    private final Context ctx;
    private final Activity activity;
    private final List<String> permissionWithExplanation;

    public PermissionCheckWithExplanationAlert(Context ctx, Activity activity, List<String> permissionWithExplanation) {
        super(ctx, activity);
        this.ctx = ctx;
        this.activity = activity;
        this.permissionWithExplanation = permissionWithExplanation;
    }

    public void showAlert(){
        // Joins the entries with ", " and adds none after the last: ["camera", "storage"] gives
        // "camera, storage", while an empty list leaves the message as just the prefix.
        String explanation = "";
        for (int i = 0; i < permissionWithExplanation.size(); i++){
            explanation += permissionWithExplanation.get(i);
            if(i != permissionWithExplanation.size() - 1)
                explanation +=", ";
        }
        super.build(ctx.getString(R.string.permission),
                "Please allow access to "+explanation,
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package Uri names this app, so the settings screen opens on this app's own
                // details page.
                Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        })
        .show();

    }
}
