/*
 * Base for alert popups: it holds a Context and an Activity and offers build, which shows a dialog
 * with a title, message, alert icon and a yes button wired to the given listener. Subclasses
 * decide what to show in showAlert.
 */
package com.zentetia.app.ui.widget.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zentetia.app.R;

public abstract class AbstractAlert {

    protected final Context ctx;
    protected final Activity activity;


    public AbstractAlert(Context ctx, Activity activity){
        this.ctx = ctx;
        this.activity = activity;
    }

    protected AlertDialog build(String title, String message, DialogInterface.OnClickListener acceptClick){

       // show() both creates and displays the dialog, so the dialog returned is already on screen.
       return new AlertDialog.Builder(ctx)
        .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.yes, acceptClick)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public abstract void showAlert();
}
