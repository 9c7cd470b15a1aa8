/*
 * Stand-in for com.google.android.gms:play-services-location (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. Hears the locations of
 * LocationServices.FusedLocationApi (the older API).
 */
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
