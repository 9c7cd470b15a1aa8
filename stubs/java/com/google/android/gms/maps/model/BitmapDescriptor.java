/*
 * Stand-in for com.google.android.gms:play-services-maps (needs Google Play services, which the
 * Robolectric host lacks), written from the callers in the app and in android-maps-utils (KmlLayer,
 * PolyUtil, IconGenerator). An icon: a bitmap, an image resource of the app, or the default
 * marker in a hue.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    final float hue;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this(bitmap, hue, 0);
    }

    BitmapDescriptor(Bitmap bitmap, float hue, int resourceId) {
        this.bitmap = bitmap;
        this.hue = hue;
        this.resourceId = resourceId;
    }
}
