/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * A polygon on the map; GoogleMap.addPolygon makes it, remove() takes it off the map again.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Polygon {

    private final Collection<Polygon> onMap;
    private final String id;
    private final List<LatLng> points;
    private final int fillColor;
    private float zIndex;
    private boolean clickable;
    private boolean visible = true;

    /** Made by GoogleMap.addPolygon; onMap is the map's list of polygons. */
    public Polygon(@NonNull PolygonOptions options, @NonNull String id, @NonNull Collection<Polygon> onMap) {
        this.onMap = onMap;
        this.id = id;
        points = new ArrayList<>(options.getPoints());
        fillColor = options.getFillColor();
        clickable = options.isClickable();
    }

    @NonNull
    public String getId() { return id; }

    public void remove() { onMap.remove(this); }

    @NonNull
    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public int getFillColor() { return fillColor; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public void setClickable(boolean clickable) { this.clickable = clickable; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }
}
