/*
 * Stand-in for com.google.android.gms:play-services-auth (needs Google Play services and Google's
 * servers, which the Robolectric host lacks), written from the app's callers. A signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

public class GoogleSignInAccount {

    private final String idToken;
    private final String email;

    GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }

    @Nullable
    public String getIdToken() {
        return idToken;
    }

    @Nullable
    public String getEmail() {
        return email;
    }
}
