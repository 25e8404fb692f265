/*
 * Reads and writes the app's persisted flags, counters and strings, all in one private preferences
 * file named boolean_shared that getSharedPref opens on each call. Each getter supplies its own
 * default when the key is absent. Each setter writes one value and saves it with commit, except
 * the banner flag, which uses apply. The string constants are the stored key names, so changing
 * one leaves values saved under the old name unread. Some entries are linked: setAdMobVariant also
 * sets AB_TEST_GENERATED, and setEmailAddres stores the md5 of its argument.
 */
package com.zentetia.app.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SharedPrefHelper {
    public static final String LOGIN_SHOWED = "logina_sdjgowv";
    public static final String SKIP_LOGIN_REQUESTED = "skup lgons dsjow";
    public static final String FIRST_LAUNCH_APP = "first_app_launch";
    public static final String FIRST_LAUNCH_3D = "first_3d";
    public static final String ADD_POPUP_CONFIRMED = "asd sgo ad";
    public static final String SHOW_ZOOM_HELPRE = "sho_sd gjep";
    public static final String SHOW_RATE_APP_COUNTER = "ahdk rant app cohnthg;";
    public static final String RESOLUTION = "reueksk on";
    public static final String ENABLED_3D = "enabled_3d";
    public static final String EMAIL_ADDRES = "email_adds";
    public static final String AD_MOB_VARIANT = "admb varis";
    public static final String BLOCKED_COLLECTION = "blaok cla";
    public static final String AB_TEST_GENERATED = "ad-b shdger ta";
    public static final String SHOULS_SHOW_BANNER = "should_show_banner";
    SharedPreferences sPref;

    public boolean isBlockingNumGenerated(Context ctx) {
        SharedPreferences prefs = getSharedPref(ctx);
        // The second operand is true only when BLOCKED_COLLECTION is stored, because then both
        // reads return the stored value, while an absent key gives false == true, which is false.
        // So the result is true once AB_TEST_GENERATED is true or BLOCKED_COLLECTION has been
        // written with either value.
        return prefs.getBoolean(AB_TEST_GENERATED, false) || prefs.getBoolean(BLOCKED_COLLECTION, false) ==
                prefs.getBoolean(BLOCKED_COLLECTION, true);
    }

    public boolean isEnableBlocking(Context ex) {
        SharedPreferences prefs = getSharedPref(ex);

        return prefs.getBoolean(BLOCKED_COLLECTION, false);
    }

    public void setEnableBlocking(Context ex, boolean value) {
        SharedPreferences prefs = getSharedPref(ex);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BLOCKED_COLLECTION, value);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }

    public void setShowRateAppCounter(Activity act, int count) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SHOW_RATE_APP_COUNTER, count);
        editor.commit();
    }

    public int getShowRateAppCounter(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);
        // Reads 0 until setShowRateAppCounter stores a value; this helper never increments it
        // itself.
        return prefs.getInt(SHOW_RATE_APP_COUNTER, 0);
    }

    public SharedPreferences getSharedPref(Context ex) {
        // MODE_PRIVATE keeps the file readable only by this app, and every method reads through
        // this one file.
        return ex.getSharedPreferences(
                "boolean_shared", Context.MODE_PRIVATE);
    }

    public boolean isFirstLaunch(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        // Defaults to true, so a fresh install counts as a first launch until setFirstLaunchApp
        // stores false.
        return prefs.getBoolean(FIRST_LAUNCH_APP, true);
    }

    public void setFirstLaunchApp(Activity act, boolean res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(FIRST_LAUNCH_APP, res);
        ed.commit();
    }

    public boolean isFirstLaunch3D(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        // Defaults to true like the app-level first launch flag, but is tracked under its own key.
        return prefs.getBoolean(FIRST_LAUNCH_3D, true);
    }

    public void setFirstLaunch3D(Activity act, boolean res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(FIRST_LAUNCH_3D, res);
        ed.commit();
    }

    public boolean isAddPopupConfirmed(Context ex) {
        final SharedPreferences prefs = getSharedPref(ex);

        return prefs.getBoolean(ADD_POPUP_CONFIRMED, false);
    }

    public void setIsAddPopupConfirmed(Context ex, boolean res) {
        final SharedPreferences prefs = getSharedPref(ex);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(ADD_POPUP_CONFIRMED, res);
        ed.commit();
    }

    public boolean isSkipLoginRequested(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        return prefs.getBoolean(SKIP_LOGIN_REQUESTED, false);
    }

    public void skipLoginRequested(Activity act, boolean res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(SKIP_LOGIN_REQUESTED, res);
        ed.commit();
    }

    public boolean isLoginShowed(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        return prefs.getBoolean(LOGIN_SHOWED, false);
    }

    public void setLoginShowed(Activity act, boolean res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(LOGIN_SHOWED, res);
        ed.commit();
    }

    public boolean isZoomShowed(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        return prefs.getBoolean(SHOW_ZOOM_HELPRE, false);
    }

    public void setShowZoomHelpre(Activity act, boolean res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(SHOW_ZOOM_HELPRE, res);
        ed.commit();
    }

    public String getResolution(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        // Returns 640x480 when no resolution was saved; the value is stored and returned as free
        // text, not parsed here.
        return prefs.getString(RESOLUTION, "640x480");
    }

    public void setResolution(Activity act, String res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(RESOLUTION, res);
        ed.commit();
    }

    public boolean isEnabled3D(Activity act) {
        final SharedPreferences prefs = getSharedPref(act);

        // 3D counts as enabled unless false has been saved.
        return prefs.getBoolean(ENABLED_3D, true);
    }

    public void setEnabled3D(Activity act, boolean res) {
        final SharedPreferences prefs = getSharedPref(act);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(ENABLED_3D, res);
        ed.commit();
    }

    public String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform default charset, so the same string could hash
            // differently where that charset differs.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        // Reached only when hashing throws, so the caller then gets the input back unchanged.
        return s;
    }

    /**
     * When empty, makes a 32-hex random id and stores its hash, and returns that same hash, as later
     * calls do.
     */
    public String getEmailAddres(Context ctx) {
        final SharedPreferences prefs = getSharedPref(ctx);

        String res = prefs.getString(EMAIL_ADDRES, "");

        if (res.length() == 0) {
            res = UUID.randomUUID().toString().replaceAll("-", "");
            setEmailAddres(ctx, res);
            res = md5(res);
        }
        return res;
    }

    public void setEmailAddres(Context ctx, String res) {
        final SharedPreferences prefs = getSharedPref(ctx);
        SharedPreferences.Editor ed = prefs.edit();

        // Hashes whatever it is given, so passing a value already read from getEmailAddres would
        // store a hash of that hash.
        ed.putString(EMAIL_ADDRES, md5(res));
        ed.commit();
    }

    public String getAdMobVariant(Context ctx) {
        final SharedPreferences prefs = getSharedPref(ctx);

        // An absent variant reads as an empty string.
        String res = prefs.getString(AD_MOB_VARIANT, "");

        return res;
    }

    public void setAdMobVariant(Context ctx, String variant) {
        final SharedPreferences prefs = getSharedPref(ctx);
        SharedPreferences.Editor ed = prefs.edit();

        ed.putString(AD_MOB_VARIANT, variant);
        // Both keys go into one editor, so a single commit saves the variant and the
        // AB_TEST_GENERATED flag together, and isBlockingNumGenerated then reads true.
        ed.putBoolean(AB_TEST_GENERATED, true);

        ed.commit();
    }

    public boolean shouldShowImageBanner(Context context) {
        SharedPreferences prefs = getSharedPref(context);
        return prefs.getBoolean(SHOULS_SHOW_BANNER, false);
    }

    public void setShouldShowImageBanner(Context context, boolean val) {
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the commit used elsewhere, so a read right after this call already sees the new value.
        getSharedPref(context).edit().putBoolean(SHOULS_SHOW_BANNER, val).apply();
    }
}
