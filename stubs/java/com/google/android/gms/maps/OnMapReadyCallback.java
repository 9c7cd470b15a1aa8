/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils. Called back with
 * the map once it is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
