/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * The settings of an image laid over the map.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

public final class GroundOverlayOptions {

    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float bearing;
    private float zIndex;
    private boolean visible = true;

    public GroundOverlayOptions() {
    }

    @NonNull
    public GroundOverlayOptions image(@NonNull BitmapDescriptor imageDescriptor) {
        image = imageDescriptor;
        return this;
    }

    @NonNull
    public GroundOverlayOptions positionFromBounds(@NonNull LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    @NonNull
    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    @NonNull
    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @NonNull
    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLngBounds getBounds() { return bounds; }
    public boolean isVisible() { return visible; }
}
