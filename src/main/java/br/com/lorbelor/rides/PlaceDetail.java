/*
 * Mirrors a Place Details JSON answer with Gson: a status plus one Result holding the address
 * components, the formatted and adr texts, the place id and the coordinates under
 * geometry.location. Every field has a setter, so these objects can be built by hand as well as
 * parsed. Coordinates are reached through getResult().getGeometry().getLocation(), and any step of
 * that chain is null when its key is missing from the answer.
 */
package br.com.lorbelor.rides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Google Place Details answer (place/details/json).
 */
public class PlaceDetail {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A single object, not a list; it is null when the answer carries no "result" key, so check it
     * together with the status before reading.
     */
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {

        /**
         * Starts as an empty list, so iterating works when the key is absent; setAddressComponents
         * can still replace it with null.
         */
        @SerializedName("address_components")
        @Expose
        private List<AddressComponent> addressComponents = new ArrayList<>();
        /**
         * Raw adr_address text as sent; no part of it is parsed here.
         */
        @SerializedName("adr_address")
        @Expose
        private String adrAddress;
        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;
        @SerializedName("geometry")
        @Expose
        private Geometry geometry;
        @SerializedName("place_id")
        @Expose
        private String placeId;

        public List<AddressComponent> getAddressComponents() {
            return addressComponents;
        }

        public void setAddressComponents(List<AddressComponent> addressComponents) {
            this.addressComponents = addressComponents;
        }

        public String getAdrAddress() {
            return adrAddress;
        }

        public void setAdrAddress(String adrAddress) {
            this.adrAddress = adrAddress;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public void setGeometry(Geometry geometry) {
            this.geometry = geometry;
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }
    }

    public static class AddressComponent {

        @SerializedName("long_name")
        @Expose
        private String longName;
        @SerializedName("short_name")
        @Expose
        private String shortName;
        /**
         * A component is picked by testing whether a type tag is in this list; the list starts
         * empty, so a component without "types" matches no tag.
         */
        @SerializedName("types")
        @Expose
        private List<String> types = new ArrayList<>();

        public String getLongName() {
            return longName;
        }

        public void setLongName(String longName) {
            this.longName = longName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }
    }

    /**
     * Only "location" is read from geometry; any other geometry keys are ignored by Gson.
     */
    public static class Geometry {

        @SerializedName("location")
        @Expose
        private Location location;

        public Location getLocation() {
            return location;
        }

        public void setLocation(Location location) {
            this.location = location;
        }
    }

    public static class Location {

        /**
         * Primitive doubles: an absent lat or lng reads as 0.0, which cannot be told apart from a
         * real zero coordinate.
         */
        @SerializedName("lat")
        @Expose
        private double lat;
        @SerializedName("lng")
        @Expose
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
