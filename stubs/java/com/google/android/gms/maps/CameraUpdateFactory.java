/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils. Camera moves.
 * newLatLngBounds fits the bounds into width x height pixels less the padding on each side, with
 * the Web Mercator projection (the world is 256 dp wide at zoom 0).
 */
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Each factory returns a move that is worked out only when a map applies it, so the current camera
 * and the map's density are read at that point. Unlike the Maps SDK, whose factory throws until
 * the maps library is initialized, this stub needs no initialization.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    @NonNull
    public static CameraUpdate newLatLngZoom(@NonNull final LatLng latLng, final float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, map.getCameraPosition().tilt,
                map.getCameraPosition().bearing));
    }

    @NonNull
    public static CameraUpdate newCameraPosition(@NonNull final CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    @NonNull
    public static CameraUpdate newLatLngBounds(@NonNull final LatLngBounds bounds, final int width,
            final int height, final int padding) {
        return new CameraUpdate(map -> {
            double availableWidth = (width - 2.0 * padding) / map.density;
            double availableHeight = (height - 2.0 * padding) / map.density;
            if (availableWidth <= 0 || availableHeight <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int, int, int): "
                        + "View size is too small after padding is applied.");
            }
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            if (east < west) {
                east += 360.0;
            }
            double lngFraction = (east - west) / 360.0;
            double south = mercatorY(bounds.southwest.latitude);
            double north = mercatorY(bounds.northeast.latitude);
            double latFraction = (north - south) / (2 * Math.PI);
            double zoomX = lngFraction == 0 ? Double.MAX_VALUE : log2(availableWidth / (lngFraction * 256.0));
            double zoomY = latFraction == 0 ? Double.MAX_VALUE : log2(availableHeight / (latFraction * 256.0));
            float zoom = (float) Math.min(zoomX, zoomY);
            double centerLat = Math.toDegrees(2 * Math.atan(Math.exp((south + north) / 2)) - Math.PI / 2);
            LatLng center = new LatLng(centerLat, (west + east) / 2.0);
            return new CameraPosition(center, zoom, 0.0f, 0.0f);
        });
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
