/*
 * Failure snackbar preset asking the user to grant a named permission. It offers an Add action
 * that opens this app's details page in the system settings. The permission text is inserted as
 * given into the message, so callers pass the name they want shown.
 */
package tattoo.zentetia.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

public class SnackBarNeedPermision extends FailSnackBar {

    public SnackBarNeedPermision(final Context ctx, final Activity activity, String permission) {
        super(ctx, activity);
        Setting data = new Setting();
        data.setAlertText("Please add '" + permission + "' permission.");
        // The second argument is the action button's label. The listener receives the Snackbar
        // that was tapped.
        data.setActionButton(new ActionClickListener() {
            @Override
            public void onActionClicked(Snackbar snackbar) {
                try {

                    //Open the specific App Info page:
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + ctx.getPackageName()));
                    // The package: URI built from the context's package name selects this app's
                    // own details page rather than the general settings list.
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 999 is the request code handed back to the activity's onActivityResult.
                    activity.startActivityForResult(intent, 999);

                } catch (Exception e) {
                }
            }
        }, "Add");
        super.setSetting(data);
    }
}
