/*
 * setTopBarColor has an empty body, so calling it leaves the activity unchanged.
 */
package com.zentetia.app.util.helper;

import android.app.Activity;

public class WindowHelper {
    public static void setTopBarColor(Activity activity) {
    }
}
