/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer). 
 * An image laid over the map; GoogleMap.addGroundOverlay makes it, remove() takes it off again.
 */
package com.google.android.gms.maps.model;

import androidx.annotation.NonNull;

import java.util.Collection;

public final class GroundOverlay {

    private final Collection<GroundOverlay> onMap;
    private final String id;
    private final LatLngBounds bounds;
    private boolean visible;

    /** Made by GoogleMap.addGroundOverlay; onMap is the map's list of ground overlays. */
    public GroundOverlay(@NonNull GroundOverlayOptions options, @NonNull String id, @NonNull Collection<GroundOverlay> onMap) {
        this.onMap = onMap;
        this.id = id;
        bounds = options.getBounds();
        visible = options.isVisible();
    }

    @NonNull
    public String getId() { return id; }

    public LatLngBounds getBounds() { return bounds; }

    public void remove() { onMap.remove(this); }

    public void setVisible(boolean visible) { this.visible = visible; }

    public boolean isVisible() { return visible; }
}
