/*
 * Stand-in for com.google.android.gms:play-services-location (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. It reports the location that the
 * host sets: the newest last-known location of the device's LocationManager providers (under
 * Robolectric, what ShadowLocationManager is given). Updates are delivered on the requested looper,
 * first at once, then every interval of the request, whenever a location is known.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Play services, which computes a fused location from GPS, network and sensors, this stub
 * takes the newest last-known location among the LocationManager providers. Each callback's
 * delivery loop is re-posted on one Handler and tracked in a process-wide map. Any new request or
 * removal for that callback replaces the loop's entry, so the old loop stops at its next run.
 */
public class FusedLocationProviderClient {

    /** Shared by every client of the process, as updates are kept by the one system service. */
    private static final Map<LocationCallback, Runnable> ACTIVE = Collections.synchronizedMap(new HashMap<>());

    private final Context context;

    FusedLocationProviderClient(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public Task<Location> getLastLocation() {
        checkPermission();
        return Tasks.forResult(currentLocation());
    }

    @NonNull
    public Task<Void> requestLocationUpdates(@NonNull final LocationRequest request,
            @NonNull final LocationCallback callback, @Nullable Looper looper) {
        checkPermission();
        if (looper == null) {
            looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
            }
        }
        removeLocationUpdates(callback);
        final Handler handler = new Handler(looper);
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                if (ACTIVE.get(callback) != this) {
                    return;
                }
                Location location;
                try {
                    location = currentLocation();
                } catch (SecurityException lostPermission) {
                    ACTIVE.remove(callback);
                    return;
                }
                if (location != null) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(new Location(location))));
                }
                if (ACTIVE.get(callback) == this) {
                    // Priority and fastest interval play no part here, unlike Play services; an
                    // interval of 0 becomes 1 ms.
                    handler.postDelayed(this, Math.max(1L, request.getInterval()));
                }
            }
        };
        ACTIVE.put(callback, delivery);
        handler.post(delivery);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        ACTIVE.remove(callback);
        return Tasks.forResult(null);
    }

    private void checkPermission() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission to perform any location operations.");
        }
    }

    @Nullable
    private Location currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
