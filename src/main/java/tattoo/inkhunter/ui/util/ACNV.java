/*
 * Gets the app's Global application object from a context, which must be an Activity.
 */
package tattoo.inkhunter.ui.util;

import android.app.Activity;
import android.content.Context;

import tattoo.zentetia.Global;

/**
 * Activity 2 Global converter
 */
public class ACNV {
    public static Global C2G(Context context){
        // A null context gives null, while a context that is not an Activity throws
        // ClassCastException.
        Activity uiActivity = (Activity) context;
        if(uiActivity == null){
            return null;
        }
        return (Global)uiActivity.getApplication();
    }
}
