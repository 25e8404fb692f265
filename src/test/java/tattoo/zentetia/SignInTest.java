/*
 * Tests the sign-in screen that MainActivity starts for a result when SharedPrefHelper's
 * LOGIN_SHOWED flag is missing; the @Before step removes that flag before each test. The activity
 * chain is run by hand. The test takes each intent for result from the shadow, builds the next
 * activity from it, works its views, then passes its result code and intent back with
 * receiveResult. This happens first from the Account Kit or Facebook screen to LoginActivityV2,
 * then from LoginActivityV2 to MainActivity. The tests check the posts the server records, the
 * hashed identifier that is stored, the flag after returning, and that cancelling closes
 * MainActivity.
 */
package tattoo.zentetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import tattoo.zentetia.ui.activity.helpfull.LoginActivityV2;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.zentetia.util.RemoteConfig;
import tattoo.zentetia.util.SharedPrefHelper;

/** MainActivity asks a user who hasn't signed in to sign in. */
public class SignInTest extends AppTest {

    @Before
    public void notSignedIn() {
        // commit writes synchronously, so the flag is already gone when a test builds
        // MainActivity.
        new SharedPrefHelper().getSharedPref(RuntimeEnvironment.getApplication()).edit()
                .remove(SharedPrefHelper.LOGIN_SHOWED).commit();
    }

    /** Starts MainActivity and the sign-in screen that it asks for. */
    private static LoginActivityV2 openSignIn(MainActivity main) {
        // MainActivity asks for sign-in during setup, so the request is already queued. Its intent
        // is later reused by returnTo, and receiveResult matches the result to this REQUEST_CODE
        // through it.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivityV2.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(LoginActivityV2.REQUEST_CODE, login.requestCode);
        return Robolectric.buildActivity(LoginActivityV2.class, login.intent).setup().get();
    }

    /** Taps "Sign up with email", types the address on Account Kit's screen and taps Next or Back. */
    private static Intent signInByEmail(LoginActivityV2 login, String email, boolean next) {
        tap(login.findViewById(R.id.button_signup_email));
        ShadowActivity.IntentForResult kit = shadowOf(login).getNextStartedActivityForResult();
        // The Account Kit screen is built from the intent the login screen started, so it gets the
        // login screen's configuration.
        AccountKitActivity screen = Robolectric.buildActivity(AccountKitActivity.class, kit.intent).setup().get();
        ((EditText) screen.findViewById(android.R.id.edit)).setText(email);
        if (next) {
            screen.findViewById(android.R.id.button1).performClick();
        } else {
            screen.onBackPressed();
        }
        // Gives the screen's result back to the login screen, as the system would on return. With
        // Back, this is the cancelled result.
        shadowOf(login).receiveResult(kit.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultIntent();
    }

    /**
     * login.getIntent() is the intent MainActivity started, so the result reaches MainActivity
     * under REQUEST_CODE.
     */
    private static void returnTo(MainActivity main, Activity login) {
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void signInByEmailPostsTheUserAndIsNotAskedAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityV2 login = openSignIn(main);
        Intent answer = signInByEmail(login, "Ann@Example.com", true);
        // The returned token carries the token string and account ID that the app then posts.
        AccessToken account = ((AccountKitLoginResult) answer.getSerializableExtra(AccountKitLoginResult.RESULT_KEY)).getAccessToken();

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The post runs in the background. Matching the token makes sure this is this sign-in's
        // post and not an earlier one.
        waitFor(() -> server.lastPost("/android-token") != null
                && account.getToken().equals(server.lastPost("/android-token").get("token")));
        Map<String, String> posted = server.lastPost("/android-token");
        assertEquals(account.getAccountId(), posted.get("accountId"));
        SharedPrefHelper prefs = new SharedPrefHelper();
        // The email path stores md5("accountID=" + account ID), not the typed address. For account
        // ID 42, the stored value is md5("accountID=42").
        assertEquals(prefs.md5("accountID=" + account.getAccountId()), prefs.getEmailAddres(login));

        returnTo(main, login);
        assertFalse(main.isFinishing());
        assertTrue(prefs.isLoginShowed(main));
        // With LOGIN_SHOWED now set, a fresh MainActivity starts no sign-in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void remoteConfigGivesTheLinksAndTheSkip() throws Exception {
        Global app = (Global) RuntimeEnvironment.getApplication();
        // Remote config arrives in the background. Waiting for the skip flag means the sign-in
        // screen built below sees the fetched values, including the terms and privacy links.
        waitFor(() -> app.getRemoteConfig().getBoolean(RemoteConfig.Key.Companion.getSkip_login_enabled(), false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityV2 login = openSignIn(main);
        TextView terms = login.findViewById(R.id.textViewTermsAndPrivacyPolicy);
        // The two links come in span order, terms first and privacy second. Both are expected on
        // the server's base address.
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        assertEquals(server.baseUrl() + "pages/terms", links[0].getURL());
        assertEquals(server.baseUrl() + "pages/privacy", links[1].getURL());

        TextView skip = login.findViewById(R.id.textViewContinueAnonymously);
        assertEquals("Continue anonymously", skip.getText().toString());
        ((Spanned) skip.getText()).getSpans(0, skip.length(), ClickableSpan.class)[0].onClick(skip);
        // Skipping finishes the sign-in screen with a result. Once that result is handed back, the
        // flag is set and MainActivity stays open.
        returnTo(main, login);
        assertTrue(new SharedPrefHelper().isLoginShowed(main));
        assertFalse(main.isFinishing());
    }

    /** Taps "Sign up with Facebook", types the name and address on Facebook's screen and taps Next. */
    private static void signInByFacebook(LoginActivityV2 login, String name, String email) {
        tap(login.findViewById(R.id.button_signup_facebook));
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        // Facebook's screen is built from the login screen's intent, as the Account Kit screen is
        // in signInByEmail.
        FacebookActivity screen = Robolectric.buildActivity(FacebookActivity.class, facebook.intent).setup().get();
        ((EditText) screen.findViewById(android.R.id.text1)).setText(name);
        ((EditText) screen.findViewById(android.R.id.edit)).setText(email);
        screen.findViewById(android.R.id.button1).performClick();
        shadowOf(login).receiveResult(facebook.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void signInByFacebookPostsTheProfileOrTheFormWhenTheBackendIsDown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityV2 login = openSignIn(main);
        signInByFacebook(login, "Bo Lee", "Bo@Example.com");
        // The Facebook path posts the profile and then finishes, so finishing marks the end of
        // that work.
        waitFor(login::isFinishing);
        Map<String, String> posted = server.lastPost("/android");
        assertEquals("Bo Lee", posted.get("name"));
        assertEquals("bo@example.com", posted.get("email"));
        assertTrue(posted.get("facebook_id").matches("[0-9]+"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        SharedPrefHelper prefs = new SharedPrefHelper();
        // Unlike the email path, this path stores the md5 of the lowercased address itself.
        assertEquals(prefs.md5("bo@example.com"), prefs.getEmailAddres(login));
        returnTo(main, login);
        assertFalse(main.isFinishing());

        // The finally block brings the backend back up, so later tests see a working server even
        // if an assertion fails here.
        server.setSignInBackendDown(true);
        try {
            // This sign-in screen is built without MainActivity's intent, because only its own
            // result is checked.
            LoginActivityV2 again = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
            signInByFacebook(again, "Cy Roe", "cy@example.com");
            waitFor(again::isFinishing);
            // When the backend is down, the name and address go to the form post recorded under
            // FORM_ID instead. The address is sent as typed.
            Map<String, String> form = server.lastFormPost("FORM_ID");
            assertEquals("Cy Roe", form.get("entry.1569036186"));
            assertEquals("cy@example.com", form.get("entry.1911110986"));
            assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
            // /android still holds the first profile, so the second sign-in posted nothing there,
            // yet the screen above still returned RESULT_OK.
            assertEquals("Bo Lee", server.lastPost("/android").get("name"));
        } finally {
            server.setSignInBackendDown(false);
        }
    }

    @Test
    public void cancellingTheSignInClosesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityV2 login = openSignIn(main);
        // Passing false presses Back on Account Kit's screen, which returns the cancelled result
        // to the login screen.
        signInByEmail(login, "ann@example.com", false);
        // cancelling Account Kit's screen leaves the sign-in screen open
        assertFalse(login.isFinishing());
        // Back on the sign-in screen itself returns a result that makes MainActivity finish, so
        // the app closes.
        login.onBackPressed();
        returnTo(main, login);
        assertTrue(main.isFinishing());
    }
}
