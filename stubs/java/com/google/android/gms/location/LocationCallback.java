/*
 * Stand-in for com.google.android.gms:play-services-location (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. Receives location deliveries.
 */
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public abstract class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(@NonNull LocationResult result) {
    }
}
