package tattoo.zentetia.ui.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.listeners.ActionClickListener;

/**
 * Snackbar that reports a failure: the text from the Setting and, if one was set, an action
 * button. It is shown in the given Activity, or in the Activity behind the Context.
 */
public class FailSnackBar extends AbstractAlert {

    /**
     * What the snackbar shows. Setters return this, so they can be chained.
     */
    public static class Setting {
        private String alertText;
        private ActionClickListener actionListener;
        private String actionText;
        private Snackbar.SnackbarDuration duration;

        public Setting() {
        }

        public Setting setAlertText(String alertText) {
            this.alertText = alertText;
            return this;
        }

        /**
         * The button shows text; a tap calls listener.
         */
        public Setting setActionButton(ActionClickListener listener, String text) {
            this.actionListener = listener;
            this.actionText = text;
            return this;
        }

        /**
         * How long the snackbar stays; without one the library's default is used.
         */
        public Setting setDuration(Snackbar.SnackbarDuration duration) {
            this.duration = duration;
            return this;
        }
    }

    private Setting setting = new Setting();
    private Snackbar snack;

    /**
     * The Activity is taken from the Context, so it must be one or wrap one.
     */
    public FailSnackBar(Context ctx) {
        this(ctx, findActivity(ctx));
    }

    public FailSnackBar(Context ctx, Activity activity) {
        super(ctx, activity);
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    /**
     * The snackbar last shown by showAlert, or null before it has run on the UI thread.
     */
    public Snackbar getSnack() {
        return snack;
    }

    /**
     * Shows the snackbar on the UI thread. Without an Activity nothing is shown.
     */
    @Override
    public void showAlert() {
        if (activity == null) {
            return;
        }
        final Setting data = setting;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar snackbar = Snackbar.with(activity);
                if (data.alertText != null) {
                    snackbar.text(data.alertText);
                }
                if (data.actionText != null) {
                    snackbar.actionLabel(data.actionText);
                    snackbar.actionListener(data.actionListener);
                }
                if (data.duration != null) {
                    snackbar.duration(data.duration);
                }
                snack = snackbar;
                SnackbarManager.show(snackbar, activity);
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
