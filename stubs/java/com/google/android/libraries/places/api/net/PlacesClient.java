/*
 * Stand-in for com.google.android.libraries.places:places (needs Google's servers, which the
 * Robolectric host lacks), written from the app's callers: the client that Places.createClient makes.
 */
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    @NonNull
    Task<FindCurrentPlaceResponse> findCurrentPlace(@NonNull FindCurrentPlaceRequest request);
}
