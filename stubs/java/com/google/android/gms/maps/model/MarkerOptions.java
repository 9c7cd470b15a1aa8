/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * The settings of a marker to add.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike the Maps SDK class, this stub is not Parcelable, so options cannot be put into a Bundle
 * or Intent.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float infoWindowAnchorU = 0.5f;
    private float infoWindowAnchorV = 0.0f;
    private float rotation;
    private float zIndex;
    private float alpha = 1.0f;
    private boolean draggable;
    private boolean flat;
    private boolean visible = true;

    public MarkerOptions() {
    }

    @NonNull
    public MarkerOptions position(@NonNull LatLng latlng) {
        if (latlng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latlng;
        return this;
    }

    @NonNull
    public MarkerOptions title(@Nullable String title) {
        this.title = title;
        return this;
    }

    @NonNull
    public MarkerOptions snippet(@Nullable String snippet) {
        this.snippet = snippet;
        return this;
    }

    @NonNull
    public MarkerOptions icon(@Nullable BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
        return this;
    }

    @NonNull
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    @NonNull
    public MarkerOptions infoWindowAnchor(float u, float v) {
        infoWindowAnchorU = u;
        infoWindowAnchorV = v;
        return this;
    }

    @NonNull
    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    @NonNull
    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @NonNull
    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    @NonNull
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @NonNull
    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    @NonNull
    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getInfoWindowAnchorU() { return infoWindowAnchorU; }
    public float getInfoWindowAnchorV() { return infoWindowAnchorV; }
    public float getRotation() { return rotation; }
    public float getZIndex() { return zIndex; }
    public float getAlpha() { return alpha; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }
    public boolean isVisible() { return visible; }
}
