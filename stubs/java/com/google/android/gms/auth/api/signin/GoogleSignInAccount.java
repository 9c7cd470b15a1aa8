/*
 * Stand-in for com.google.android.gms:play-services-auth (needs Google Play services and Google's
 * servers, which the Robolectric host lacks), written from the app's callers. A signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

public class GoogleSignInAccount {

    private final String idToken;
    private final String email;
    private final String serverAuthCode;

    GoogleSignInAccount(String idToken, String email, String serverAuthCode) {
        this.idToken = idToken;
        this.email = email;
        this.serverAuthCode = serverAuthCode;
    }

    @Nullable
    public String getIdToken() {
        return idToken;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
