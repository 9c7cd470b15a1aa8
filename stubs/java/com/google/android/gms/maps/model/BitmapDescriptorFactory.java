/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer,
 * PolyUtil, IconGenerator). Makes marker icons.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    @NonNull
    public static BitmapDescriptor fromBitmap(@NonNull Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image, -1f);
    }

    @NonNull
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, -1f, resourceId);
    }

    @NonNull
    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    @NonNull
    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0.0f || hue >= 360.0f) {
            throw new IllegalArgumentException("Hue must be in [0, 360).");
        }
        return new BitmapDescriptor(null, hue);
    }
}
