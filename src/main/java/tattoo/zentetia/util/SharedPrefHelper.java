/*
 * Reads and writes app flags and small values in one private SharedPreferences file named
 * boolean_shared: first-launch flags, login and popup flags, the 3D toggle, a rate-app counter, a
 * resolution string, a blocking flag, an ad variant and a generated user id. Each getter reads on
 * demand with its own default. Every setter writes with commit except setShouldShowImageBanner,
 * which uses apply. setAdMobVariant also sets the flag that isBlockingNumGenerated checks.
 */
package tattoo.zentetia.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class SharedPrefHelper {

    public static final String ENABLED_3D = "enabled_3d";

    /**
     * True once an ad variant has been stored or once a blocking value has been written, otherwise
     * false.
     */
    public boolean isBlockingNumGenerated(Context context){
        SharedPreferences  sharedPreferences =  getSharedPref(context);
        // setAdMobVariant sets AB_TEST_GENERATED, so after it runs this always returns true.
        if ( sharedPreferences.getBoolean(AB_TEST_GENERATED,false)){
            return true;
        }

        // A stored value reads the same under both defaults. On a fresh install the two reads give
        // false and true, so the method returns false; after setEnableBlocking with either value
        // they agree, and it returns true.
        boolean enableBLocking = sharedPreferences.getBoolean(BLOCKED_COLLECTION,false);

        // Differing defaults mean the key has never been stored
        if ( enableBLocking != sharedPreferences.getBoolean(BLOCKED_COLLECTION,true)){
            return false;
        }

        return true;
    }
    /**
     * A missing key reads as false, so blocking is off until setEnableBlocking(true) is called.
     */
    public boolean isEnableBlocking(Context context){
        return getSharedPref(context).getBoolean(BLOCKED_COLLECTION,false);
    }
    public void setEnableBlocking(Context context, boolean value){
        SharedPreferences sharedPreferences = getSharedPref(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(BLOCKED_COLLECTION,value);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here and in the other commit setters.
        editor.commit();
    }
    public void setShowRateAppCounter(Activity activity, int value){
        SharedPreferences  sharedPreferences =  getSharedPref(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SHOW_RATE_APP_COUNTER, value);
        editor.commit();
    }

    public int getShowRateAppCounter(Activity activity){
        SharedPreferences  sharedPreferences =  getSharedPref(activity);
        // Defaults to 0 when never set.
        return sharedPreferences.getInt(SHOW_RATE_APP_COUNTER, 0);
    }


    SharedPreferences sPref;


    public SharedPreferences getSharedPref(Context context) {
       // Every accessor calls this, so all keys share this one private file.
       return context.getSharedPreferences("boolean_shared", Context.MODE_PRIVATE);

    }


    public boolean isFirstLaunch(Activity activity){
        SharedPreferences sPreferences = getSharedPref(activity);
        // Defaults to true, so a fresh install reports a first launch until
        // setFirstLaunchApp(activity, false) is called.
        boolean first_app_launch = sPreferences.getBoolean(FIRST_LAUNCH_APP, true);
        return first_app_launch;
    }

    public void setFirstLaunchApp(Activity activity, boolean value){
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(FIRST_LAUNCH_APP,value);
        editor.commit();
    }

    public boolean isFirstLaunch3D(Activity activity){
        SharedPreferences sPreferences = getSharedPref(activity);
        // Same pattern for 3D: true until setFirstLaunch3D stores false.
        boolean first_app_launch = sPreferences.getBoolean(FIRST_LAUNCH_3D, true);
        return first_app_launch;
    }

    public void setFirstLaunch3D(Activity activity, boolean value) {
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(FIRST_LAUNCH_3D,value);
        editor.commit();
    }

    public boolean isAddPopupConfirmed(Context context){
        SharedPreferences sPreferences = getSharedPref(context);
        boolean add_popup_confirmed = sPreferences.getBoolean(ADD_POPUP_CONFIRMED, false);
        return add_popup_confirmed;
    }

    public void setIsAddPopupConfirmed(Context context, boolean value){
        SharedPreferences sPreferences = getSharedPref(context);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(ADD_POPUP_CONFIRMED,value);
        editor.commit();
    }

    public boolean isSkipLoginRequested(Activity activity) {
        SharedPreferences sPreferences = getSharedPref(activity);
        return sPreferences.getBoolean(SKIP_LOGIN_REQUESTED, false);

    }
    public void skipLoginRequested(Activity activity, boolean value){
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(SKIP_LOGIN_REQUESTED,value);
        editor.commit();

    }

    public boolean isLoginShowed(Activity activity){
        SharedPreferences sPreferences = getSharedPref(activity);
        boolean add_popup_confirmed = sPreferences.getBoolean(LOGIN_SHOWED, false);
        return add_popup_confirmed;
    }

    public void setLoginShowed(Activity activity, boolean value){
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(LOGIN_SHOWED,value);
        editor.commit();
    }

    public boolean isZoomShowed(Activity activity) {
        SharedPreferences sPreferences = getSharedPref(activity);
        return sPreferences.getBoolean(SHOW_ZOOM_HELPRE, false);
    }
    public void setShowZoomHelpre(Activity activity, boolean value){
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(SHOW_ZOOM_HELPRE,value);
        editor.commit();
    }

    public String getResolution(Activity activity){
        SharedPreferences sPreferences = getSharedPref(activity);
        // Returns "640x480" when no resolution has been stored; callers get the raw string, not
        // parsed sizes.
        String resolution = sPreferences.getString(RESOLUTION, "640x480");
        return resolution;
    }

    public void setResolution(Activity activity, String resolution){
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(RESOLUTION,resolution);
        editor.commit();
    }

    /**
     * These strings are the literal stored key names; changing any of them makes values saved
     * under the old string unreachable.
     */
    public final static String RESOLUTION =  "reueksk on";
    public final static String SHOW_ZOOM_HELPRE =  "sho_sd gjep";

    public final static String SHOW_RATE_APP_COUNTER =  "ahdk rant app cohnthg;";
    public final static String FIRST_LAUNCH_APP = "first_app_launch";

    public final static String FIRST_LAUNCH_3D = "first_3d";
    public final static String ADD_POPUP_CONFIRMED = "asd sgo ad";
    public static final String SKIP_LOGIN_REQUESTED = "skup lgons dsjow";
    public final static String LOGIN_SHOWED = "logina_sdjgowv";

    public boolean isEnabled3D(Activity activity){
        SharedPreferences sPreferences = getSharedPref(activity);
        // 3D defaults to enabled when never set.
        boolean isEnabled3D = sPreferences.getBoolean(ENABLED_3D, true);

        return isEnabled3D;
    }

    public void setEnabled3D(Activity activity, boolean value){
        SharedPreferences sPreferences = getSharedPref(activity);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(ENABLED_3D,value);
        editor.commit();
    }


    /**
     * Returns the lowercase hex of the MD5 digest of in's bytes in the platform default charset;
     * if hashing throws, the input comes back unchanged.
     */
    public  String md5(String in)  {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] a = digest.digest();
            int len = a.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; ++i) {
                // & 0xFF turns the signed byte into 0 to 255 before hex conversion, so byte -1
                // gives "ff" rather than "ffffffff".
                sb.append(Integer.toHexString(a[i] & 0xFF));
            }
            in = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e){

        }
        return in;
    }

    public String getEmailAddres(Context context) {

        SharedPreferences sPreferences = getSharedPref(context);
        // On first use a random UUID with its dashes stripped (32 hex characters) is generated.
        // setEmailAddres stores its MD5 hash, not the UUID, so the value is read back to return
        // the same hashed string that every later call gets.
        String emailAddres = sPreferences.getString(EMAIL_ADDRES,"");
        if ( emailAddres.length() == 0){
            UUID uuid = UUID.randomUUID();
            emailAddres = uuid.toString().replaceAll("-","");
            setEmailAddres(context,emailAddres);
            emailAddres = sPreferences.getString(EMAIL_ADDRES,"");
        }
        return  emailAddres;

    }
    public static final String EMAIL_ADDRES = "email_adds";
    public static final String AD_MOB_VARIANT = "admb varis";
    public void setEmailAddres(Context context,String emailAddres) {
        SharedPreferences sPreferences = getSharedPref(context);
        SharedPreferences.Editor editor = sPreferences.edit();
        // Always hashes the argument, so passing in an already stored value would store a hash of
        // that hash.
        editor.putString(EMAIL_ADDRES,md5(emailAddres));
        editor.commit();

    }

    public String getAdMobVariant(Context context) {

        SharedPreferences sPreferences = getSharedPref(context);
        String emailAddres = sPreferences.getString(AD_MOB_VARIANT,"");
        // Returns an empty string when no variant has been stored.
        return  emailAddres;

    }

    public void setAdMobVariant(Context context,String emailAddres) {
        SharedPreferences sPreferences = getSharedPref(context);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putString(AD_MOB_VARIANT,emailAddres);
        // Written in the same commit as the variant, so the marker and the variant are saved
        // together.
        editor.putBoolean(AB_TEST_GENERATED,true);
        editor.commit();

    }


    public static final String BLOCKED_COLLECTION = "blaok cla";
    public static final String AB_TEST_GENERATED = "ad-b shdger ta";

    public static final String SHOULS_SHOW_BANNER = "should_show_banner";
    public boolean shouldShowImageBanner(Context context) {
        return getSharedPref(context).getBoolean(SHOULS_SHOW_BANNER, false);
    }


    public void setShouldShowImageBanner(Context context, boolean shouldShow ) {
        // Unlike the other setters this uses apply, which updates memory at once and writes to
        // disk asynchronously.
        getSharedPref(context).edit().putBoolean(SHOULS_SHOW_BANNER, shouldShow).apply();
    }
}
