/*
 * Sends one analytics event to Facebook App Events and holds string constants for naming app
 * actions. Each call to log builds a logger for the given context, attaches the description under
 * the "Description" key, logs the event and flushes it. The EVENT constants are grouped by
 * feature, such as login, camera, editor, sharing, Shopify, search, banners and AdMob A/B tests.
 */
package tattoo.zentetia.util.loger;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FBLoger {

    //logs the description as an "Achievements Unlocked" facebook app event
    public static void log(Context context, String description) {

        try {
            // A new logger is created on every call, so no logger state is kept between events.
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            final Bundle bundle = new Bundle();
            // The event name stays fixed, and only this parameter tells one logged action from
            // another in reports.
            bundle.putString("Description", description);
            logger.logEvent("Achievements Unlocked", bundle);
            // Flushing asks the SDK to send the queued event now rather than wait for its own
            // batching.
            logger.flush();

        } catch (Exception e) {

        }
    }

    /**
     * Constants are plain strings, and an interface makes every one implicitly public static
     * final.
     */
    public interface EVENT {
        String LOGIN_SKIP = "LOGIN_SUCCESS";
        String LOGIN_SUCCESS = "LOGIN_SUCCESS";
        String CAMERA_SHOW = "CAMERA_SHOW";
        String CAMERA_CAPTURE = "CAMERA_CAPTURE";
        String CAMERA_CAPTURE_FROM_GALLERY = "CAMERA_CAPTURE_FROM_GALLERY";
        String EDITOR_SHOW = "EDITOR_SHOW";
        String EDITOR_CHANGE_LENSE = "EDITOR_CHANGE_LENSE";
        String EDITOR_EDIT = "EDITOR_EDIT";
        String EDITOR_SAVE = "EDITOR_SAVE";

        //open link
        String OPEN_LINK_COLLECTION_FROM_TATTOO_GALLERY = "OPEN_LINK_COLLECTION_FROM_TATTOO_GALLERY";
        String OPEN_LINK_TATTOO_PREVIEW = "OPEN_LINK_TATTOO_PREVIEW";
        String OPEN_LINK_EDITOR = "OPEN_LINK_EDITOR";

        //unlock collection
        String UNLOCK_COLLECTION_CLICK = "UNLOCK_COLLECTION_CLICK";
        String UNLOCK_COLLECTION_UNLOCK = "UNLOCK_COLLECTION_UNLOCK";
        String UNLOCK_COLLECTION_DISSMISS_UNLOCK = "UNLOCK_COLLECTION_DISSMISS_UNLOCK";

        ///share
        String SHARE_TO_ALL_APPS = "SHARE_TO_ALL_APPS";
        String SHARE_TWITTER = "SHARE_TWITTER";
        String SHARE_MESSANGER = "SHARE_MESSANGER";
        String SHARE_INSTAGRAM = "SHARE_INSTAGRAM";
        String SHARE_SAVE = "SAVE";

        //SHOPIFY
        String SHOPIFY_BUY_BUTTON = "SHOPIFY_BUY_BUTTON";
        String SHOPIFY_OPEN_WINDOW = "SHOPIFY_OPEN_WINDOW";

        //SEARCH
        String SEARCH_CLICKED = "SEARCH_CLICKED";
        String SEARCH_ACTION = "SEARCH_ACTION";

        //Banner
        String BANNER_SHOW = "BANNER_SHOW";
        String BANNER_OPEN_LINK = "BANNER_OPEN_LINK";




        //My Tattoos
        String MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_CLICK = "MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_CLICK";
        String MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_SUCCESS = "MY_TATTOOS_ADD_TATTOO_FROM_PHOTO_SUCCESS";
        String MY_TATTOOS_ADD_TATTOO_FROM_TEXT_CLICK = "MY_TATTOOS_ADD_TATTOO_FROM_TEXT_CLICK";
        String MY_TATTOOS_ADD_TATTOO_FROM_TEXT_SUCCESS = "MY_TATTOOS_ADD_TATTOO_FROM_TEXT_SUCCESS";


        //Admob
        String SHOWING_ADMOB = "SHOWING_ADMOB";

        String AB_TEST_ADMOB_GENERATE_RANDOM = "AB_TEST_ADMOB_GENERATE_RANDOM";
        String AB_TEST_ADDMOB_VARIANT = "AB_TEST_ADMOB_VARIANT";
        String AB_TEST_ADMOB_GET_REMOTE_DATE_SUCCESS = "AB_TEST_ADMOB_GET_REMOTE_DATE_SUCCESS ";
        String AB_TEST_ADMOB_GET_REMOTE_DATE_UNSUCCESS = "AB_TEST_ADMOB_GET_REMOTE_DATE_UNSUCCESS";
        String AB_TEST_ADMOB_ENABLED = "AB_TEST_ADMOB_ENABLED";
        String AB_TEST_ADMOB_DISABLED = "AB_TEST_ADMOB_DISABLED";


        //Skip login
        String SKIP_LOGIN_DISABLED = "SKIP_LOGIN_DISABLED";
        String SKIP_LOGIN_ENABLED = "SKIP_LOGIN_ENABLED";


    }
}
