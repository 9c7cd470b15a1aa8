/*
 * Stand-in for com.google.android.libraries.places:places (needs Google's servers, which the
 * Robolectric host lacks), written from the app's callers. A place and how likely the
 * device is there.
 */
package com.google.android.libraries.places.api.model;

import androidx.annotation.NonNull;

public final class PlaceLikelihood {

    private final Place place;
    private final double likelihood;

    private PlaceLikelihood(Place place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    @NonNull
    public static PlaceLikelihood newInstance(@NonNull Place place, double likelihood) {
        return new PlaceLikelihood(place, likelihood);
    }

    @NonNull
    public Place getPlace() { return place; }

    public double getLikelihood() { return likelihood; }
}
