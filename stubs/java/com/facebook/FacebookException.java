/*
 * Stand-in for com.facebook.android:facebook-core / facebook-login (need the Facebook app and servers,
 * which the Robolectric host lacks), written from the app's callers (ui/login/LoginFragment, dialog/UserSession). 
 * A failed Facebook operation.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
