/*
 * Stand-in for the old Places API of play-services-places (com.google.android.gms.location.places,
 * no longer published; it needs Google Play services): a place. Called members only.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
