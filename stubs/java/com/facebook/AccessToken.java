// Stand-in for com.facebook.AccessToken (Facebook SDK 4.x): the token that the login screen
// (FacebookActivity) makes for the account that signed in. It also carries that account's profile,
// which GraphRequest.newMeRequest answers with in place of Facebook's Graph API.
package com.facebook;

import java.io.Serializable;

public final class AccessToken implements Serializable {

    private final String token;
    private final String userId;
    final String name;
    final String email;

    AccessToken(String token, String userId, String name, String email) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
