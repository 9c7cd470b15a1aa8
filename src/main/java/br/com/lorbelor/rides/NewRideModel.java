/*
 * Holds what is known about a ride being created: the leaving, going and optional way-point
 * positions, their address strings, geocoded fields, the route polyline, the driver flag and the
 * travel time, all in a Serializable form. Positions are stored as the inner LatLngS copies and
 * turned back into new LatLng objects on every get, and setters accept null to clear a position.
 * invert swaps the leaving and going data as a set, and getAddress joins a GeoFields into one
 * comma-separated line.
 */
package br.com.lorbelor.rides;

import br.com.lorbelor.util.Log;
import br.com.lorbelor.welcome.GeoFields;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class NewRideModel implements Serializable {

    /**
     * Held as LatLngS, not LatLng, so that they serialize with the model. LatLngS is a non-static
     * inner class, so each instance also refers to this model.
     */
    private LatLngS marker_leaving, marker_going, marker_way_point;
    private String address_leaving, address_going, address_way_point, decodePolyline;
    private boolean isDriver;
    /**
     * Start as empty GeoFields, so getAddress and the logging in invert do not meet null unless a
     * setter stores null.
     */
    private GeoFields geoFields_leaving = new GeoFields(), geoFields_going = new GeoFields();
    /**
     * Stored as given. The floor is applied only when it is read.
     */
    private int timeTravel;

    public int getTimeTravel() {
        // Values of 60 or less, including 0 and negatives, read back as 60. For example, 90 stays
        // 90 and 45 becomes 60.
        return timeTravel > 60 ? timeTravel : 60;
    }

    public void setTimeTravel(int timeTravel) {
        this.timeTravel = timeTravel;
    }

    public LatLng getMarker_going() {
        // Returns a new LatLng built from the stored copy, or null when unset. The same pattern is
        // used for leaving and way point.
        return marker_going == null ? null : new LatLng(marker_going.latitude, marker_going.longitude);
    }

    public void setMarker_going(LatLng marker_going) {
        // Copied through the LatLngS constructor, which clamps latitude and wraps longitude. A
        // null argument clears the stored position.
        if (marker_going != null)
            this.marker_going = new LatLngS(marker_going.latitude, marker_going.longitude);
        else
            this.marker_going = null;
    }

    public LatLng getMarker_leaving() {
        return marker_leaving == null ? null : new LatLng(marker_leaving.latitude, marker_leaving.longitude);
    }

    public void setMarker_leaving(LatLng marker_leaving) {
        if (marker_leaving != null)
            this.marker_leaving = new LatLngS(marker_leaving.latitude, marker_leaving.longitude);
        else
            this.marker_leaving = null;
    }

    public LatLng getMarker_way_point() {
        return marker_way_point == null ? null : new LatLng(marker_way_point.latitude, marker_way_point.longitude);
    }

    public void setMarker_way_point(LatLng marker_way_point) {
        if (marker_way_point != null)
            this.marker_way_point = new LatLngS(marker_way_point.latitude, marker_way_point.longitude);
        else
            this.marker_way_point = null;
    }

    public String getAddress_leaving() {
        return address_leaving;
    }

    public void setAddress_leaving(String address_leaving) {
        this.address_leaving = address_leaving;
    }

    public String getAddress_going() {
        return address_going;
    }

    public void setAddress_going(String address_going) {
        this.address_going = address_going;
    }

    public String getAddress_way_point() {
        return address_way_point;
    }

    public void setAddress_way_point(String address_way_point) {
        this.address_way_point = address_way_point;
    }

    public String getDecodePolyline() {
        return decodePolyline;
    }

    public void setDecodePolyline(String decodePolyline) {
        this.decodePolyline = decodePolyline;
    }

    public String getStringLatLng(LatLng position) {
        // No null check. Latitude -23.5 and longitude -46.6 give "-23.5,-46.6".
        return position.latitude + "," + position.longitude;
    }

    public boolean isDriver() {
        return isDriver;
    }

    public void setDriver(boolean driver) {
        isDriver = driver;
    }

    public GeoFields getGeoFields_going() {
        return geoFields_going;
    }

    public void setGeoFields_going(GeoFields geoFields_going) {
        this.geoFields_going = geoFields_going;
    }

    public GeoFields getGeoFields_leaving() {
        return geoFields_leaving;
    }

    public void setGeoFields_leaving(GeoFields geoFields_leaving) {
        this.geoFields_leaving = geoFields_leaving;
    }

    /**
     * Number, city, state and country are each added with a leading ", " only when non-null and
     * non-empty. The street is added as it is, so a null street prints "null". Example: street
     * "Rua A", number "10", city "Sul", state empty, country null gives "Rua A, 10, Sul".
     */
    public String getAddress(GeoFields geoFields) {

        String city     = (geoFields.getCity() != null && !geoFields.getCity().isEmpty()) ? ", " + geoFields.getCity() : "",
               state    = (geoFields.getState() != null && !geoFields.getState().isEmpty()) ? ", " + geoFields.getState() : "",
               country  = (geoFields.getCountry() != null && !geoFields.getCountry().isEmpty()) ? ", " + geoFields.getCountry() : "",
               number   = (geoFields.getNumber() != null && !geoFields.getNumber().isEmpty()) ? ", " + geoFields.getNumber(): "";
        return geoFields.getStreet() + number + city + state + country;
    }

    @Override
    public String toString() {
        return "NewRideModel{" +
                "marker_leaving=" + marker_leaving +
                ", marker_going=" + marker_going +
                ", marker_way_point=" + marker_way_point +
                ", address_leaving='" + address_leaving + '\'' +
                ", address_going='" + address_going + '\'' +
                ", address_way_point='" + address_way_point + '\'' +
                ", decodePolyline='" + decodePolyline + '\'' +
                ", isDriver=" + isDriver +
                ", geoFields_leaving=" + geoFields_leaving +
                ", geoFields_going=" + geoFields_going +
                ", timeTravel=" + timeTravel +
                '}';
    }

    /**
     * Swaps only when both the leaving and going markers are set. Markers, address strings and
     * GeoFields move together, and the way point is left alone. Returns false without changing
     * anything when either marker is missing.
     */
    public boolean invert() {
        if (getMarker_going() != null && getMarker_leaving() != null) {

            Log.e("SAINDO 1: ", getGeoFields_leaving().toString());
            Log.e("INDO 1: ", getGeoFields_going().toString());

            // The getters return fresh LatLng copies, so keeping one in a temporary and passing it
            // to a setter re-copies it into a new LatLngS.
            LatLng loc_temp = getMarker_going();
            setMarker_going(getMarker_leaving());
            setMarker_leaving(loc_temp);

            String str_temp = getAddress_going();
            setAddress_going(getAddress_leaving());
            setAddress_leaving(str_temp);

            // GeoFields are swapped by reference, not copied.
            GeoFields geo_temp = getGeoFields_going();
            setGeoFields_going(getGeoFields_leaving());
            setGeoFields_leaving(geo_temp);

            Log.e("SAINDO 2: ", getGeoFields_leaving().toString());
            Log.e("INDO 2: ", getGeoFields_going().toString());

            return true;
        }
        return false;
    }

    /**
     * A serializable copy of a map coordinate that keeps latitude within [-90, 90] and longitude
     * within [-180, 180).
     */
    public class LatLngS implements Serializable {
        /**
         * Always 1 when the public constructor is used, and readable only through the
         * package-private getVersionCode.
         */
        private final int mVersionCode;
        public double latitude;
        public double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public LatLngS(double latitude, double longitude) {
            this(1, latitude, longitude);
        }

        LatLngS(int versionCode, double latitude, double longitude) {
            this.mVersionCode = versionCode;
            // Longitudes outside [-180, 180) are wrapped into it. For 190: (190 - 180) % 360 = 10,
            // plus 360 = 370, % 360 = 10, minus 180 = -170. For exactly 180 the result is -180.
            if (-180.0D <= longitude && longitude < 180.0D) {
                this.longitude = longitude;
            } else {
                this.longitude = ((longitude - 180.0D) % 360.0D + 360.0D) % 360.0D - 180.0D;
            }

            // Latitude is clamped, not wrapped: 95 becomes 90 and -100 becomes -90.
            this.latitude = Math.max(-90.0D, Math.min(90.0D, latitude));
        }

        int getVersionCode() {
            return this.mVersionCode;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * The hash is built from the bit patterns of both doubles, matching equals. As a result,
         * 0.0 and -0.0 count as different, and NaN equals NaN.
         */
        public int hashCode() {
            long x = Double.doubleToLongBits(this.latitude);
            int result = 31 + (int) (x ^ x >>> 32);
            x = Double.doubleToLongBits(this.longitude);
            return 31 * result + (int) (x ^ x >>> 32);
        }

        /**
         * Only another LatLngS can be equal. A Play services LatLng with the same coordinates is
         * not.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof LatLngS)) {
                return false;
            } else {
                LatLngS other = (LatLngS) o;
                return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(other.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(other.longitude);
            }
        }

        public String toString() {
            return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
        }
    }
}
