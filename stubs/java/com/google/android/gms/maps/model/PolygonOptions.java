/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * The settings of a polygon to add.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Maps SDK class, this stub is not Parcelable and has no add(), zIndex(), visible() or
 * geodesic() setters.
 */
public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    private final List<List<LatLng>> holes = new ArrayList<>();
    private float strokeWidth = 10.0f;
    private int strokeColor = 0xff000000;
    private int fillColor = 0x00000000;
    private boolean clickable;

    public PolygonOptions() {
    }

    @NonNull
    public PolygonOptions addAll(@NonNull Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    @NonNull
    public PolygonOptions addHole(@NonNull Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) {
            hole.add(point);
        }
        holes.add(hole);
        return this;
    }

    @NonNull
    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    @NonNull
    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    @NonNull
    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    @NonNull
    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    @NonNull
    public List<LatLng> getPoints() { return points; }
    @NonNull
    public List<List<LatLng>> getHoles() { return holes; }
    public float getStrokeWidth() { return strokeWidth; }
    public int getStrokeColor() { return strokeColor; }
    public int getFillColor() { return fillColor; }
    public boolean isClickable() { return clickable; }
}
