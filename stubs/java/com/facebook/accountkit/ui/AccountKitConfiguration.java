// Stand-in for com.facebook.accountkit.ui.AccountKitConfiguration (Account Kit SDK 4.x): how the sign-in
// screen (AccountKitActivity) signs in: by e-mail or phone. The stand-in always answers with a token.
package com.facebook.accountkit.ui;

import java.io.Serializable;

public final class AccountKitConfiguration implements Serializable {

    final LoginType loginType;

    private AccountKitConfiguration(LoginType loginType) {
        this.loginType = loginType;
    }

    public static class AccountKitConfigurationBuilder {

        private final LoginType loginType;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType);
        }
    }
}
