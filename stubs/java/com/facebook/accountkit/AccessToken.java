// Stand-in for com.facebook.accountkit.AccessToken (Account Kit SDK 4.x): the token and account id that
// the sign-in screen reads. Made locally; no Account Kit server is involved.
package com.facebook.accountkit;

import java.io.Serializable;

public final class AccessToken implements Serializable {

    private final String token;
    private final String accountId;

    public AccessToken(String token, String accountId) {
        this.token = token;
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }
}
