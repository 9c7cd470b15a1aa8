/*
 * Stand-in for com.google.android.libraries.places:places (needs Google's servers, which the
 * Robolectric host lacks), written from the app's callers: the client Places.createClient makes. With no place data on this machine, the
 * current place is the device's position itself: one place whose id is "latlng:<lat>,<lng>" and whose
 * name and address are the coordinates, taken from the newest last-known location of the
 * LocationManager providers (the location the host sets). Without a location permission or a known
 * location the task fails with an ApiException, as the real client does when location is off.
 */
package com.google.android.libraries.places.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.Collections;
import java.util.Locale;

final class DevicePlacesClient implements PlacesClient {

    private final Context context;

    DevicePlacesClient(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    @Override
    public Task<FindCurrentPlaceResponse> findCurrentPlace(@NonNull FindCurrentPlaceRequest request) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "Location permission is missing")));
        }
        Location location = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (location == null || known.getTime() > location.getTime())) {
                    location = known;
                }
            }
        }
        if (location == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "The device location is unavailable")));
        }
        String coordinates = String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
        Place place = Place.builder()
                .setId("latlng:" + coordinates)
                .setName(coordinates)
                .setAddress(coordinates)
                .setLatLng(new LatLng(location.getLatitude(), location.getLongitude()))
                .build();
        return Tasks.forResult(FindCurrentPlaceResponse.newInstance(
                Collections.singletonList(PlaceLikelihood.newInstance(place, 1.0))));
    }
}
