/*
 * Stand-in for com.facebook.android:facebook-core / facebook-login (need the Facebook app and servers,
 * which the Robolectric host lacks), written from the app's callers (ui/login/LoginFragment, dialog/UserSession,
 * the older LoginActivity and fragments/ConfigurationsFragment).
 * The token of a Facebook login; the current one is set by a successful login (LoginManager) and
 * cleared by logOut, kept in memory only.
 */
package com.facebook;

public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
