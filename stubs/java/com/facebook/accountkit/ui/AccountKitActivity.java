// Stand-in for com.facebook.accountkit.ui.AccountKitActivity (Account Kit SDK 4.x): the sign-in screen,
// started for a result with an AccountKitConfiguration under ACCOUNT_KIT_ACTIVITY_CONFIGURATION. The
// user types an e-mail address or a phone number (as the configuration's LoginType says) and taps Next:
// the screen makes the account of that address (the same address always gives the same account id,
// with a new token each time), keeps its token as AccountKit's current one and returns RESULT_OK with an
// AccountKitLoginResult under AccountKitLoginResult.RESULT_KEY. Back returns RESULT_CANCELED with a
// cancelled result. It asks no server and sends no e-mail or SMS.
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    public enum ResponseType {
        TOKEN
    }

    private LoginType loginType;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountKitConfiguration configuration =
                (AccountKitConfiguration) getIntent().getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        loginType = configuration.loginType;
        boolean email = loginType == LoginType.EMAIL;

        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint(email ? "E-mail address" : "Phone number");
        input.setInputType(email ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                : InputType.TYPE_CLASS_PHONE);
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(input);
        root.addView(next);
        setContentView(root);
    }

    private void signIn() {
        String typed = input.getText().toString().trim();
        String address;
        boolean valid;
        if (loginType == LoginType.EMAIL) {
            address = typed.toLowerCase(Locale.ROOT);
            valid = Patterns.EMAIL_ADDRESS.matcher(address).matches();
        } else {
            address = typed.replaceAll("[^+0-9]", "");
            valid = Patterns.PHONE.matcher(typed).matches() && address.length() >= 5;
        }
        if (!valid) {
            input.setError(loginType == LoginType.EMAIL ? "Enter a valid e-mail address" : "Enter a valid phone number");
            return;
        }
        long id = UUID.nameUUIDFromBytes((loginType + ":" + address).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE;
        AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), Long.toString(id));
        AccountKit.setCurrentAccessToken(this, token);
        setResult(RESULT_OK, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, new AccountKitLoginResult(token)));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, new AccountKitLoginResult(null)));
        finish();
    }
}
