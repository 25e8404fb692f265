/*
 * Failure snackbar preset that sets only the no-internet message. The text is read from the given
 * activity's string resources at construction time.
 */
package tattoo.zentetia.ui.widget.alert;

import android.app.Activity;
import android.content.Context;

import tattoo.zentetia.R;

public class SnackBarInternetNotFound extends FailSnackBar {
    public SnackBarInternetNotFound(Context context, Activity activity) {
        super(context, activity);
        Setting data = new Setting();
        data.setAlertText(activity.getString(R.string.no_internet_message));
        // Hands the filled setting to the parent.
        super.setSetting(data);
    }
}
