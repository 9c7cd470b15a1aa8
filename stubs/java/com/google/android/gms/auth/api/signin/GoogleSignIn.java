/*
 * Stand-in for com.google.android.gms:play-services-auth (needs Google Play services and Google's
 * servers, which the Robolectric host lacks), written from the app's callers. Entry point to the sign-in client.
 * A sign-in result carries the account as the string extras "idToken", "email" and "serverAuthCode";
 * without an "idToken" the sign-in failed (ApiException with status SIGN_IN_FAILED, 12500).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static final int SIGN_IN_FAILED = 12500;

    private GoogleSignIn() {
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Context context, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    @NonNull
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String idToken = data != null ? data.getStringExtra("idToken") : null;
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken, data.getStringExtra("email"),
                data.getStringExtra("serverAuthCode")));
    }
}
