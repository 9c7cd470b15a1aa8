/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * A polyline on the map; GoogleMap.addPolyline makes it, remove() takes it off the map again.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polyline {

    private final Collection<Polyline> onMap;
    private final String id;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean clickable;
    private boolean visible = true;

    /** Made by GoogleMap.addPolyline; onMap is the map's list of polylines. */
    public Polyline(@NonNull PolylineOptions options, @NonNull String id, @NonNull Collection<Polyline> onMap) {
        this.onMap = onMap;
        this.id = id;
        points = new ArrayList<>(options.getPoints());
        width = options.getWidth();
        color = options.getColor();
        zIndex = options.getZIndex();
        clickable = options.isClickable();
    }

    @NonNull
    public String getId() { return id; }

    public void remove() { onMap.remove(this); }

    @NonNull
    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void setPoints(@NonNull List<LatLng> points) { this.points = new ArrayList<>(points); }

    public float getWidth() { return width; }

    public int getColor() { return color; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public float getZIndex() { return zIndex; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }
}
