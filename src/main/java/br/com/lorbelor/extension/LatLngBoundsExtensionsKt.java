package br.com.lorbelor.extension;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public final class LatLngBoundsExtensionsKt {
    /**
     * Mutates and returns the same builder so calls can be chained. An empty list leaves the
     * builder unchanged.
     */
    public static final LatLngBounds.Builder include(LatLngBounds.Builder builder, List<LatLng> list) {
        for (LatLng latLng : list) {
            builder.include(latLng);
        }
        return builder;
    }
}
