/*
 * Stand-in for com.google.android.gms:play-services-auth (needs Google Play services and Google's
 * servers, which the Robolectric host lacks), written from the app's callers. getSignInIntent() opens Google's
 * sign-in screen (com.google.android.gms.auth.api.signin.internal.SignInHubActivity, which this host
 * lacks); GoogleSignIn.getSignedInAccountFromIntent reads its result. No account stays signed in on
 * this host, so signing out completes at once.
 */
package com.google.android.gms.auth.api.signin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    @NonNull
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .setComponent(new ComponentName(context.getPackageName(),
                        "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"))
                .putExtra("serverClientId", options.serverClientId);
    }

    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
