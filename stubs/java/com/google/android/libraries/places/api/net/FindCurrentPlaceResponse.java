/*
 * Stand-in for com.google.android.libraries.places:places (needs Google's servers, which the
 * Robolectric host lacks), written from the app's callers. The places the device may be at,
 * most likely first.
 */
package com.google.android.libraries.places.api.net;

import androidx.annotation.NonNull;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FindCurrentPlaceResponse {

    private final List<PlaceLikelihood> placeLikelihoods;

    private FindCurrentPlaceResponse(List<PlaceLikelihood> placeLikelihoods) {
        this.placeLikelihoods = Collections.unmodifiableList(new ArrayList<>(placeLikelihoods));
    }

    @NonNull
    public static FindCurrentPlaceResponse newInstance(@NonNull List<PlaceLikelihood> placeLikelihoods) {
        return new FindCurrentPlaceResponse(placeLikelihoods);
    }

    @NonNull
    public List<PlaceLikelihood> getPlaceLikelihoods() {
        return placeLikelihoods;
    }
}
