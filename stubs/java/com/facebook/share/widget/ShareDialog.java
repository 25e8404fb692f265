// Stand-in for com.facebook.share.widget.ShareDialog (Facebook SDK 4.x), native mode only: show hands
// the photos and their caption to the Facebook app (com.facebook.katana) with a send intent, and
// canShow says whether that app is installed. No web dialog, no Facebook server.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog {

    public enum Mode {
        NATIVE
    }

    private static final String FACEBOOK_APP = "com.facebook.katana";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        Context context = FacebookSdk.getApplicationContext();
        return context != null
                && context.getPackageManager().getLaunchIntentForPackage(FACEBOOK_APP) != null;
    }

    public void show(SharePhotoContent content, Mode mode) {
        activity.startActivity(content.toSendIntent().setPackage(FACEBOOK_APP));
    }
}
