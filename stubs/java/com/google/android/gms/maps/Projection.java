/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the app's callers. Where the map's view shows the world: the
 * corners of the view worked out from the camera (target, zoom) with the Web Mercator projection (the
 * world is 256 dp wide at zoom 0); tilt and bearing are not drawn, so the region is the flat rectangle.
 */
package com.google.android.gms.maps;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camera;
    private final double widthDp;
    private final double heightDp;

    Projection(GoogleMap map) {
        camera = map.getCameraPosition();
        View view = map.view;
        widthDp = view != null ? view.getWidth() / map.density : 0;
        heightDp = view != null ? view.getHeight() / map.density : 0;
    }

    @NonNull
    public VisibleRegion getVisibleRegion() {
        double worldDp = 256.0 * Math.pow(2, camera.zoom);
        double centerX = (camera.target.longitude + 180.0) / 360.0 * worldDp;
        double centerY = mercatorY(camera.target.latitude) * worldDp;
        LatLng nearLeft = at(centerX - widthDp / 2, centerY + heightDp / 2, worldDp);
        LatLng nearRight = at(centerX + widthDp / 2, centerY + heightDp / 2, worldDp);
        LatLng farLeft = at(centerX - widthDp / 2, centerY - heightDp / 2, worldDp);
        LatLng farRight = at(centerX + widthDp / 2, centerY - heightDp / 2, worldDp);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    /** 0 at the top of the world, 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
    }

    private static LatLng at(double x, double y, double worldDp) {
        double lng = x / worldDp * 360.0 - 180.0;
        double yFraction = Math.max(0.0, Math.min(1.0, y / worldDp));
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - yFraction) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }
}
