/*
 * Stand-in for com.google.android.gms:play-services-auth (needs Google Play services and Google's
 * servers, which the Robolectric host lacks), written from the app's callers. The older,
 * GoogleApiClient-based sign-in: the Api entry (connects without Play services, keeps the
 * GoogleSignInOptions) and GoogleSignInApi, which works as GoogleSignIn / GoogleSignInClient do.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.standin.LocalClient;
import com.google.android.gms.tasks.Task;

public final class Auth {

    private static final Api.ClientKey<LocalClient> SIGN_IN_KEY = new Api.ClientKey<>();

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = LocalClient.api("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_KEY);

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = (GoogleSignInOptions) client.getClient(SIGN_IN_KEY).options;
            return GoogleSignIn.getClient(client.getContext(), options).getSignInIntent();
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            return task.isSuccessful() ? new GoogleSignInResult(task.getResult(), Status.RESULT_SUCCESS)
                    : new GoogleSignInResult(null, ((ApiException) task.getException()).getStatus());
        }

        /** No account stays signed in on this host: a silent sign-in needs the user. */
        @Override
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(new GoogleSignInResult(null, new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private Auth() {
    }
}
