/*
 * Sends analytics through the Facebook App Events SDK. log always records one event named
 * "Achievements Unlocked" and puts the caller's text in its "Description" parameter, so different
 * actions can only be told apart by that parameter. The EVENT constants are the texts callers pass
 * as that description; EditTattooHelper, for example, passes EDITOR_SAVE and EDITOR_EDIT.
 */
package com.zentetia.app.util.loger;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FBLoger {

    /**
     * Builds a new logger from the given context on every call and flushes right after logging,
     * which asks the SDK to send pending events now instead of waiting for its own batching. Any
     * exception from the SDK is caught and dropped, so a logging failure does not reach the
     * caller.
     */
    public static void log(Context ctx, String description) {

        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(ctx);
            Bundle params = new Bundle();
            params.putString("Description", description);
            logger.logEvent("Achievements Unlocked", params);
            logger.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Event texts used as the description argument of log; each value is sent as given in the
     * Description parameter, so the string value, not the constant name, is what appears in the
     * analytics data.
     */
    public interface EVENT {

        String LOGIN_SUCCESS = "LOGIN_SUCCESS";
        String LOGIN_SKIP = "LOGIN_SUCCESS";
        String OPEN_LINK_EDITOR = "OPEN_LINK_EDITOR";
        String OPEN_LINK_TATTOO_PREVIEW = "OPEN_LINK_TATTOO_PREVIEW";
        String CAMERA_SHOW = "CAMERA_SHOW";
        String CAMERA_CAPTURE = "CAMERA_CAPTURE";
        String CAMERA_CAPTURE_FROM_GALLERY = "CAMERA_CAPTURE_FROM_GALLERY";
        String EDITOR_SHOW = "EDITOR_SHOW";
        String EDITOR_EDIT = "EDITOR_EDIT";
        String EDITOR_CHANGE_LENSE = "EDITOR_CHANGE_LENSE";
        String EDITOR_SAVE = "EDITOR_SAVE";

        String SHOWING_ADMOB = "SHOWING_ADMOB";

        String SHARE_TO_ALL_APPS = "SHARE_TO_ALL_APPS";
        String SHARE_INSTAGRAM = "SHARE_INSTAGRAM";
        String SHARE_MESSANGER = "SHARE_MESSANGER";
        /**
         * The sent value is "SAVE", without the SHARE_ prefix the other share events carry.
         */
        String SHARE_SAVE = "SAVE";
        String SHARE_TWITTER = "SHARE_TWITTER";

        String SHOPIFY_BUY_BUTTON = "SHOPIFY_BUY_BUTTON";
        String SHOPIFY_OPEN_WINDOW = "SHOPIFY_OPEN_WINDOW";

        String AB_TEST_ADMOB_GENERATE_RANDOM = "AB_TEST_ADMOB_GENERATE_RANDOM";
        String AB_TEST_ADDMOB_VARIANT = "AB_TEST_ADMOB_VARIANT";
        String AB_TEST_ADMOB_ENABLED = "AB_TEST_ADMOB_ENABLED";
        String AB_TEST_ADMOB_DISABLED = "AB_TEST_ADMOB_DISABLED";
        String AB_TEST_ADMOB_GET_REMOTE_DATE_UNSUCCESS = "AB_TEST_ADMOB_GET_REMOTE_DATE_UNSUCCESS";
        String AB_TEST_ADMOB_GET_REMOTE_DATE_SUCCESS = "AB_TEST_ADMOB_GET_REMOTE_DATE_SUCCESS ";

        String BANNER_SHOW = "BANNER_SHOW";
        String BANNER_OPEN_LINK = "BANNER_OPEN_LINK";


        String SKIP_LOGIN_ENABLED = "SKIP_LOGIN_ENABLED";
        String SKIP_LOGIN_DISABLED = "SKIP_LOGIN_DISABLED";

        String SEARCH_CLICKED = "SEARCH_CLICKED";
        String SEARCH_ACTION = "SEARCH_ACTION";

        String UNLOCK_COLLECTION_CLICK="UNLOCK_COLLECTION_CLICK";
        String UNLOCK_COLLECTION_UNLOCK="UNLOCK_COLLECTION_UNLOCK";
        String UNLOCK_COLLECTION_DISSMISS_UNLOCK="UNLOCK_COLLECTION_DISSMISS_UNLOCK";
        String OPEN_LINK_COLLECTION_FROM_TATTOO_GALLERY="OPEN_LINK_COLLECTION_FROM_TATTOO_GALLERY";

        String MY_TATTOOS_ADD_TATTOO_FROM_TEXT_CLICK="MY_TATTOOS_ADD_TATTOO_FROM_TEXT_CLICK";
        String MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_CLICK="MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_CLICK";
        String MY_TATTOOS_ADD_TATTOO_FROM_TEXT_SUCCESS="MY_TATTOOS_ADD_TATTOO_FROM_TEXT_SUCCESS";
        String MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_SUCCESS="MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_SUCCESS";
    }


}
