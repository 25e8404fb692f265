/*
 * Login screen offering email and phone sign-in through AccountKitHelper, Facebook sign-in, and an
 * anonymous skip link shown only when remote config enables it. onCreate binds the views, then
 * setupListeners wires the buttons and registers the Facebook callback. AccountKit results come
 * back through onActivityResult, which stores the account id and posts the token with ApiWorker. A
 * Facebook login triggers a Graph "me" request whose name, email and id go to sendData, which
 * posts them to the backend and falls back to sendDataToGoogleForm if the reply is not OK. Success
 * paths set RESULT_OK and finish; back press returns RESULT_CANCELED.
 */
package tattoo.zentetia.ui.activity.helpfull;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.accountkit.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import tattoo.zentetia.util.SharedPrefHelper;
import tattoo.zentetia.util.loger.FBLoger;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tattoo.zentetia.Global;
import tattoo.zentetia.R;
import tattoo.zentetia.util.RemoteConfig;
import tattoo.zentetia.api.ServiceFactory;

public class LoginActivityV2 extends Activity {

    public static final int REQUEST_CODE = 9283;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * LoginActivityV2_ViewBinding. They are null before binding and after unbind.
     */
    @BindView(R.id.button_signup_email)
    View btnLoginEmail;

    @BindView(R.id.button_signup_phone)
    View btnLoginPhone;

    @BindView(R.id.button_signup_facebook)
    View btnLoginFacebook;

    @BindView(R.id.textViewTermsAndPrivacyPolicy)
    TextView conditionAndPrivacyPolicy;

    @BindView(R.id.textViewContinueAnonymously)
    TextView continueAnonym;


    /**
     * One progress dialog shared by showLoader and hideLoader. showLoader dismisses any existing
     * dialog before it opens a new one.
     */
    ProgressDialog dialog = null;
    /**
     * Created in setupListeners. onActivityResult forwards every result to it, so it has to exist
     * before any activity result arrives.
     */
    CallbackManager callbackManager = null;

    /**
     * Posts form data to the backend on a newly created thread without waiting. The response is
     * neither read nor reported to the caller.
     */
    public static class ApiWorker {
        public static final String endpoint = "https://api.backend.example:3001/";


        /**
         * Sends the AccountKit token and account id as form fields to the android-token method.
         */
        public static void sendToken(String token, String accountId) {
            RequestBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("accountId", accountId)
                    .build();
            sendRequst("android-token", formBody);
        }


        /**
         * The URL is the endpoint base with apiMethod appended, passed through
         * ServiceFactory.toServerUrl. Nothing runs until subscribe() is called. The request then
         * runs on a new thread, and IO errors are only printed.
         */
        public static void sendRequst(final String apiMethod, final RequestBody formBody) {

            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    final OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(ServiceFactory.toServerUrl(String.format("https://api.backend.example:3001/%s", apiMethod)))
                            .post(formBody)
                            .build();


                    try {
                        // This blocking execute runs on the Schedulers.newThread worker, not on
                        // the UI thread.
                        Response response = client.newCall(request).execute();
                        ResponseBody body = response.body();
                        // Closing the response releases its connection resources.
                        response.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe();

        }
    }


    /**
     * Reports RESULT_CANCELED to the caller before finishing, so backing out is not treated as a
     * login.
     */
    @Override
    public void onBackPressed() {

        this.setResult(RESULT_CANCELED);
        this.finish();
    }


    /**
     * Login is needed only when AccountKitHelper says auth is required and shared preferences do
     * not yet mark this screen as shown. The anonymous skip link sets that mark.
     */
    public static boolean isNeedAuth(Activity activity) {
        return AccountKitHelper.isNeedAuth() && !new SharedPrefHelper().isLoginShowed(activity);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to be called before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_login_v2);
        // Binding has to happen before setupListeners, which uses every bound view.
        ButterKnife.bind(this);

        this.setupListeners();
    }

    /**
     * Fallback that posts name, email and Facebook id as a form submission. It runs synchronously
     * on the caller's thread, which is the sendData worker thread. Whether the post succeeds or
     * throws, the finally block returns RESULT_OK and finishes the activity.
     */
    private void sendDataToGoogleForm(String name, String email, String facebookid) {
        final OkHttpClient client = new OkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("entry.1569036186", name)
                .add("entry.1911110986", email)
                .add("entry.700602020", facebookid)
                .build();

        Request request = new Request.Builder()
                .url(ServiceFactory.toServerUrl("https://docs.google.com/forms/d/e/FORM_ID/formResponse"))
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();
            ResponseBody body = response.body();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // The caller is a background thread, so setResult, the dialog and finish are moved to
            // the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    setResult(RESULT_OK);
                    hideLoader();
                    finish();
                }
            });

        }
    }


    /**
     * Handles both login flows. An AccountKit result with RESULT_OK is processed first. Every
     * result, including that one, is then passed to the Facebook CallbackManager so the registered
     * Facebook callback can receive its login result.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // confirm that this response matches your request
        if (resultCode == RESULT_OK && requestCode == AccountKitHelper.APP_REQUEST_CODE) {

            // proceedActivityResults decides whether the AccountKit login succeeded. If it returns
            // false, nothing is stored and the activity stays open.
            if (AccountKitHelper.proceedActivityResults(data, this)) {
                AccessToken token = AccountKitHelper.getToken();
                if (token != null) {
                    String accountToken = token.getToken();
                    String accountId = token.getAccountId();
                    SharedPrefHelper helper = new SharedPrefHelper();
                    // Stores the account id in the email slot with a prefix, so id 42 is saved as
                    // "accountID=42".
                    helper.setEmailAddres(this, String.format("accountID=%s", accountId));
                    ApiWorker.sendToken(accountToken, accountId);
                }
                FBLoger.log(this, "LOGIN_SUCCESS");

                // Finishes with RESULT_OK even when no token was available to store or send.
                this.setResult(RESULT_OK);
                finish();
            }
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the email locally first, then posts name, email and Facebook id to the backend's
     * android method on a new thread. A status message other than "ok" (any case), or an IO error,
     * sends the same data through sendDataToGoogleForm, which finishes the activity either way.
     */
    private void sendData(final String name, final String email, final String facebookid) {
        final SharedPrefHelper helper = new SharedPrefHelper();
        helper.setEmailAddres(this, email);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                final OkHttpClient client = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder()
                        .add("name", name)
                        .add("email", email)
                        .add("facebook_id", facebookid)
                        .build();
                Request request = new Request.Builder()
                        .url(ServiceFactory.toServerUrl(String.format("https://api.backend.example:3001/%s", "android")))
                        .post(formBody)
                        .build();

                try {
                    // Blocking call that runs on the new-thread worker.
                    Response response = client.newCall(request).execute();
                    ResponseBody body = response.body();
                    response.close();
                    // fall back to the form when the backend does not accept the data
                    if (!response.message().toLowerCase().equals("ok")) {
                        sendDataToGoogleForm(name, email, facebookid);
                    } else {
                        // Backend accepted the data: return RESULT_OK and close on the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                setResult(RESULT_OK);
                                hideLoader();
                                finish();
                            }
                        });
                    }
                } catch (IOException e) {
                    // On a network failure the form fallback still runs, so the user leaves the
                    // screen anyway.
                    e.printStackTrace();
                    sendDataToGoogleForm(name, email, facebookid);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Replaces any open dialog with a new indeterminate one that has no title. Exceptions from
     * dismissing or showing are swallowed.
     */
    public void showLoader() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = ProgressDialog.show(this, "", "Loading...", true);
        } catch (Exception e) {
        }

    }

    /**
     * Dismisses the current dialog if there is one and ignores any exception from dismiss. The
     * field keeps its reference afterwards.
     */
    public void hideLoader() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the terms text with its two links, the optional anonymous-skip link and the three
     * login buttons. RemoteConfig stays null if the application lookup throws. In that case both
     * link URLs are empty and the skip link is not shown.
     */
    private void setupListeners() {
        RemoteConfig mRemoteConfig = null;
        try {
            mRemoteConfig = ((Global) getApplication()).getRemoteConfig();
        } catch (Exception e1) {
        }


        ForegroundColorSpan fSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_activity_second_text));

        String termsText = "Terms";
        String privacyPolicyText = "Privacy Policy";


        String toSTR = String.format("By signing up you agree to our %s and %s", termsText,privacyPolicyText);

        conditionAndPrivacyPolicy.setText(toSTR);

        // With no config, both URLs fall back to the empty string.
        final String termsURL = mRemoteConfig == null ? "" : mRemoteConfig.getString(RemoteConfig.Key.Companion.getUrl_condition_terms());
        final String privacyPolicyURL = mRemoteConfig == null ? "" : mRemoteConfig.getString(RemoteConfig.Key.Companion.getUrl_privacy_policy());

        // The filter returns "", so each link's URL is only the scheme argument, termsURL or
        // privacyPolicyURL, with nothing from the matched word added.
        android.text.util.Linkify.TransformFilter mentionFilter = new android.text.util.Linkify.TransformFilter() {
            @Override
            public final String transformUrl(final Matcher match, String url) {
                return "";
            }
        };

        // Linkify finds the exact words "Terms" and "Privacy Policy" in the text set above. Both
        // are compiled as regexes, so these strings must match the displayed text and stay free of
        // regex metacharacters.
        android.text.util.Linkify.addLinks(conditionAndPrivacyPolicy, Pattern.compile(termsText), termsURL, null, mentionFilter);
        android.text.util.Linkify.addLinks(conditionAndPrivacyPolicy, Pattern.compile(privacyPolicyText), privacyPolicyURL, null, mentionFilter);

        // Links use the same color as the skip span.
        conditionAndPrivacyPolicy.setLinkTextColor(fSpan.getForegroundColor());
        conditionAndPrivacyPolicy.setGravity(Gravity.CENTER);

        final String skipLogin = "Continue ";
        String aloginAnonim = "anonymously";
        // The skip link appears only when remote config enables it. If the key is unset, the
        // default is false.
        if (mRemoteConfig != null && mRemoteConfig.getBoolean(RemoteConfig.Key.Companion.getSkip_login_enabled(), false)) {
            // The enabled or disabled event is logged only while the skipLoginRequested flag is
            // unset. Both branches set the flag, so only the first state seen is logged.
            if (!new SharedPrefHelper().isSkipLoginRequested(this)) {
                FBLoger.log(this, "SKIP_LOGIN_ENABLED");
                new SharedPrefHelper().skipLoginRequested(this, true);
            }

            // The text is "Continue anonymously". Both spans run from skipLogin.length() (9) to
            // the end (20), so only "anonymously" is colored and clickable.
            SpannableString current = new SpannableString(String.format("%s%s", skipLogin, aloginAnonim));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // Skipping counts as a login: it logs success, marks the login as shown so
                    // that isNeedAuth returns false, and returns RESULT_OK.
                    FBLoger.log(LoginActivityV2.this, "LOGIN_SUCCESS");
                    new SharedPrefHelper().setLoginShowed(LoginActivityV2.this, true);
                    setResult(RESULT_OK);
                    finish();
                }
            };
            current.setSpan(clickableSpan, skipLogin.length(), current.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            current.setSpan(fSpan, skipLogin.length(), current.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            continueAnonym.setText(current);
            // Without LinkMovementMethod, taps on the ClickableSpan never reach onClick.
            continueAnonym.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            if (!new SharedPrefHelper().isSkipLoginRequested(this)) {
                FBLoger.log(this, "SKIP_LOGIN_DISABLED");
                new SharedPrefHelper().skipLoginRequested(this, true);
            }

        }

        btnLoginEmail.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the AccountKit email flow, whose result returns through onActivityResult.
                AccountKitHelper.loginEmail(LoginActivityV2.this);
            }
        }));

        btnLoginPhone.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountKitHelper.loginPhone(LoginActivityV2.this);
            }
        }));


        // Has to be created here because onActivityResult uses it for every result.
        callbackManager = CallbackManager.Factory.create();
        btnLoginFacebook.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for profile and email read permissions. The outcome arrives through
                // onActivityResult, via callbackManager, at the callback registered below.
                LoginManager.getInstance().logInWithReadPermissions(LoginActivityV2.this, Arrays.asList("public_profile", "email"));
            }
        }));

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // After a Facebook login, this fetches the user's profile and passes email, id and
                // name to sendData. If any of those fields is missing, getString throws and the
                // error is only logged to Crashlytics, so the activity stays open.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                try {
                                    String email = object.getString("email");
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    sendData(name, email, id);
                                    FBLoger.log(LoginActivityV2.this, "LOGIN_SUCCESS");
                                } catch (Exception e) {
                                    Crashlytics.log(Log.ERROR, "LoginActivity", e.getMessage());
                                }
                            }
                        });

                Bundle parameters = new Bundle();
                // Graph returns only the listed fields, so email, id and name must stay in this
                // list for onCompleted to succeed.
                parameters.putString("fields", "id,name,email,gender,birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // A cancelled or failed Facebook login leaves the screen open and shows no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });


    }


}
