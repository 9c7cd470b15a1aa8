/*
 * Draws a drawable at its intrinsic size into an ARGB_8888 bitmap and wraps the bitmap as a map
 * marker icon.
 */
package br.com.lorbelor.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun Drawable.toBitmapDescriptor(): BitmapDescriptor {
    val canvas = Canvas()
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    // A drawable paints only inside its bounds, so the bounds must match the bitmap before draw.
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    draw(canvas)
    val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
    return descriptor
}
