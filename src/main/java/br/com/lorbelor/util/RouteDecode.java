package br.com.lorbelor.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.List;

/**
 * Decodes a route sent by the server as an encoded polyline.
 */
public class RouteDecode {

    public static List<LatLng> decodePoly(String encoded) {
        return PolyUtil.decode(encoded);
    }

    /**
     * The same decoding for the driver's and the passengers' routes.
     */
    public static List<LatLng> decodePoly(String encoded, boolean isDriver) {
        return decodePoly(encoded);
    }
}
