package tattoo.zentetia.ui.activity.helpfull;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

/**
 * Sign-in by e-mail or phone through Account Kit, for LoginActivityV2: opens Account Kit's screen for a
 * result under APP_REQUEST_CODE and reads its answer.
 */
public class AccountKitHelper {

    public static final int APP_REQUEST_CODE = 99;

    /**
     * True while no Account Kit account is signed in on this device.
     */
    public static boolean isNeedAuth() {
        return AccountKit.getCurrentAccessToken() == null;
    }

    public static void loginEmail(Activity activity) {
        login(activity, LoginType.EMAIL);
    }

    public static void loginPhone(Activity activity) {
        login(activity, LoginType.PHONE);
    }

    private static void login(Activity activity, LoginType loginType) {
        Intent intent = new Intent(activity, AccountKitActivity.class);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.TOKEN).build());
        activity.startActivityForResult(intent, APP_REQUEST_CODE);
    }

    /**
     * True when Account Kit's answer is a signed-in account; false for a cancel or no answer.
     */
    public static boolean proceedActivityResults(Intent data, Activity activity) {
        AccountKitLoginResult result = data == null ? null
                : (AccountKitLoginResult) data.getSerializableExtra(AccountKitLoginResult.RESULT_KEY);
        return result != null && !result.wasCancelled();
    }

    public static AccessToken getToken() {
        return AccountKit.getCurrentAccessToken();
    }
}
