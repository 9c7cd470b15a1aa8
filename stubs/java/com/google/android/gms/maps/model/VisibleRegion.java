/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. The four corners of what the map shows
 * (near = bottom of the view, far = top) and the bounds around them.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class VisibleRegion {

    @NonNull
    public final LatLng nearLeft;
    @NonNull
    public final LatLng nearRight;
    @NonNull
    public final LatLng farLeft;
    @NonNull
    public final LatLng farRight;
    @NonNull
    public final LatLngBounds latLngBounds;

    public VisibleRegion(@NonNull LatLng nearLeft, @NonNull LatLng nearRight, @NonNull LatLng farLeft,
            @NonNull LatLng farRight, @NonNull LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }
}
