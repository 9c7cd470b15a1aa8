/*
 * Adds each point of the list to the builder and returns the builder for chaining.
 */
package br.com.lorbelor.extension

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

fun LatLngBounds.Builder.include(list: List<LatLng>): LatLngBounds.Builder {
    for (latLng in list) {
        include(latLng)
    }
    return this
}
