/*
 * Stand-in for com.google.android.gms:play-services-auth (needs Google Play services and Google's
 * servers, which the Robolectric host lacks), written from the app's callers. The older,
 * GoogleApiClient-based sign-in calls (Auth.GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {

    @NonNull
    Intent getSignInIntent(@NonNull GoogleApiClient client);

    /** Null when there is no intent. */
    @Nullable
    GoogleSignInResult getSignInResultFromIntent(@Nullable Intent data);

    @NonNull
    OptionalPendingResult<GoogleSignInResult> silentSignIn(@NonNull GoogleApiClient client);

    @NonNull
    PendingResult<Status> signOut(@NonNull GoogleApiClient client);
}
