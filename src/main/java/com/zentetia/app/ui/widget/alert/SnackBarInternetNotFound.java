/*
 * FailSnackBar preset whose only setting is the no-internet message text, read from the activity's
 * resources at construction.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.content.Context;

import com.zentetia.app.R;

public class SnackBarInternetNotFound extends FailSnackBar {
    public SnackBarInternetNotFound(final Context ctx, Activity activity) {
        super(ctx, activity);

        Setting setting =new Setting();
        setting.setAlertText(activity.getString(R.string.no_internet_message));
        super.setSetting(setting);

    }
}
