/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * A marker on the map; GoogleMap.addMarker makes it, remove() takes it off the map again.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Keeps its state in fields and draws nothing; the anchors, draggable and flat settings of the
 * options are not kept, and remove() just drops it from the map's collection.
 */
public final class Marker {

    private final Collection<Marker> onMap;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float rotation;
    private float zIndex;
    private float alpha;
    private boolean visible;
    private boolean infoWindowShown;
    private Object tag;

    /** Made by GoogleMap.addMarker; onMap is the map's list of markers. */
    public Marker(@NonNull MarkerOptions options, @NonNull String id, @NonNull Collection<Marker> onMap) {
        this.onMap = onMap;
        this.id = id;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        rotation = options.getRotation();
        zIndex = options.getZIndex();
        alpha = options.getAlpha();
        visible = options.isVisible();
    }

    @NonNull
    public String getId() { return id; }

    public void remove() { onMap.remove(this); }

    @NonNull
    public LatLng getPosition() { return position; }

    public void setPosition(@NonNull LatLng latlng) {
        if (latlng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latlng;
    }

    @Nullable
    public String getTitle() { return title; }

    public void setTitle(@Nullable String title) { this.title = title; }

    @Nullable
    public String getSnippet() { return snippet; }

    public void setSnippet(@Nullable String snippet) { this.snippet = snippet; }

    public void setIcon(@Nullable BitmapDescriptor iconDescriptor) { icon = iconDescriptor; }

    public float getRotation() { return rotation; }

    public void setRotation(float rotation) { this.rotation = rotation; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public float getAlpha() { return alpha; }

    public void setAlpha(float alpha) { this.alpha = alpha; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    /**
     * Only sets a flag, unlike the real marker, which shows its info window on the map.
     */
    public void showInfoWindow() { infoWindowShown = true; }

    public void hideInfoWindow() { infoWindowShown = false; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    @Nullable
    public Object getTag() { return tag; }

    public void setTag(@Nullable Object tag) { this.tag = tag; }
}
