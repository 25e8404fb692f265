/*
 * Base for alert helpers. It keeps a context and an activity, and gives subclasses a build step
 * that shows a titled message with one positive button and the standard alert icon. Each subclass
 * decides in showAlert what to display.
 */
package tattoo.zentetia.ui.widget.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import tattoo.zentetia.R;

public abstract class AbstractAlert {
    protected final Context ctx;
    protected final Activity activity;


    public AbstractAlert(Context ctx, Activity activity) {
        this.ctx = ctx;
        this.activity = activity;
    }

    /**
     * The dialog is already on screen when it is returned, because show() ends the builder chain.
     * The listener only receives clicks on the yes button.
     */
    protected AlertDialog build(String title, String msg, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.yes, listener)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    public abstract void showAlert();
}
