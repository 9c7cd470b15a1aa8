/*
 * Stand-in for com.google.android.gms:play-services-location (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. The older, GoogleApiClient-based entry to
 * the fused location (LocationServices.FusedLocationApi, which implements it).
 */
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface FusedLocationProviderApi {

    @Nullable
    Location getLastLocation(@NonNull GoogleApiClient client);

    @NonNull
    PendingResult<Status> requestLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationRequest request,
            @NonNull LocationListener listener);
}
