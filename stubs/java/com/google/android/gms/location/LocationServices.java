/*
 * Stand-in for com.google.android.gms:play-services-location (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. Entry point to the location client; the
 * older API too: the Api entry for a GoogleApiClient (connects without Play services) and
 * FusedLocationApi, which reports what FusedLocationProviderClient reports (the location that the
 * host sets), updates on the calling thread's looper until the client disconnects; a listener asked
 * for again replaces its request.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.standin.LocalClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LocationServices {

    private static final Api.ClientKey<LocalClient> CLIENT_KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = LocalClient.api("LocationServices.API", CLIENT_KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

        private final Map<LocationListener, LocationCallback> callbacks = Collections.synchronizedMap(new HashMap<>());

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            return new FusedLocationProviderClient(client.getContext()).getLastLocation().getResult();
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                final LocationListener listener) {
            LocationCallback known = callbacks.get(listener);
            final LocationCallback callback = known != null ? known : new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult result) {
                    listener.onLocationChanged(result.getLastLocation());
                }
            };
            callbacks.put(listener, callback);
            final FusedLocationProviderClient fused = new FusedLocationProviderClient(client.getContext());
            fused.requestLocationUpdates(request, callback, Looper.myLooper());
            client.getClient(CLIENT_KEY).whenDisconnected(() -> {
                fused.removeLocationUpdates(callback);
                callbacks.remove(listener);
            });
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    private LocationServices() {
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new FusedLocationProviderClient(context);
    }
}
