// Stand-in for com.facebook.FacebookActivity (Facebook SDK 4.x) as the login screen that
// login.LoginManager starts for a result: the user types a name and an e-mail address and taps Next.
// The screen makes that account's AccessToken (the same address always gives the same user id, with a
// new token each time; the e-mail is shared only when the "email" permission was asked) and returns
// RESULT_OK with it under EXTRA_ACCESS_TOKEN. Back returns RESULT_CANCELED. No server is asked.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    private EditText name;
    private EditText email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = new EditText(this);
        name.setId(android.R.id.text1);
        name.setHint("Name");
        email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("E-mail address");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(name);
        root.addView(email);
        root.addView(next);
        setContentView(root);
    }

    private void logIn() {
        String typedName = name.getText().toString().trim();
        String address = email.getText().toString().trim().toLowerCase(Locale.ROOT);
        if (typedName.isEmpty()) {
            name.setError("Enter your name");
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            email.setError("Enter a valid e-mail address");
            return;
        }
        long id = UUID.nameUUIDFromBytes(("facebook:" + address).getBytes(StandardCharsets.UTF_8))
                .getMostSignificantBits() & Long.MAX_VALUE;
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        boolean shareEmail = permissions != null && permissions.contains("email");
        AccessToken token = new AccessToken(UUID.randomUUID().toString().replace("-", ""), Long.toString(id),
                typedName, shareEmail ? address : null);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, token));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
