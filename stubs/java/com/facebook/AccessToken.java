/*
 * Stand-in for com.facebook.android:facebook-core / facebook-login (need the Facebook app and servers,
 * which the Robolectric host lacks), written from the app's callers (ui/login/LoginFragment, dialog/UserSession). 
 * The token of a Facebook login.
 */
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
