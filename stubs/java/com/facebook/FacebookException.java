// Stand-in for com.facebook.FacebookException (Facebook SDK 4.x): the error a FacebookCallback gets.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
