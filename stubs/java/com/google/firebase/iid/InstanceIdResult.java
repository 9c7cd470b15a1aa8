/*
 * Stand-in for com.google.firebase:firebase-iid (needs Google Play services and Google's servers,
 * which the Robolectric host lacks), written from the app's callers: the id and the push token.
 */
package com.google.firebase.iid;

import androidx.annotation.NonNull;

public interface InstanceIdResult {
    @NonNull
    String getId();

    @NonNull
    String getToken();
}
