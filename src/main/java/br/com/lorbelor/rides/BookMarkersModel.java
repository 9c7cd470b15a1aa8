/*
 * Gson reads a reply whose data key is an array of saved places into this object. Each Datum has
 * an id, a name and an Address with street parts and coordinates. Datum and Address build their
 * own display text in toString: a place shows its name, or its address when the name is null or
 * empty. The outer object is not Serializable but Datum and Address are, so one place can be
 * serialized on its own while the whole reply cannot.
 */
package br.com.lorbelor.rides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved places of the person.
 */
public class BookMarkersModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts empty and stays empty when the key is absent, but a JSON null replaces it with null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum implements Serializable {

        private static final long serialVersionUID = 321475021921832730L;

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private Address address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        @Override
        public String toString() {
            // An empty name falls through to the address, but a name of only spaces does not,
            // since it is not trimmed.
            if (name != null && !name.isEmpty()) {
                return name;
            }
            // With no name and no address the result is an empty string, never null.
            return address != null ? address.toString() : "";
        }
    }

    public static class Address implements Serializable {

        private static final long serialVersionUID = 214506765779647621L;

        @SerializedName("streetName")
        @Expose
        private String streetName;
        @SerializedName("number")
        @Expose
        private String number;
        @SerializedName("neighborhood")
        @Expose
        private String neighborhood;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        /**
         * Boxed Doubles that are null when the reply omits a coordinate, so unboxing needs a
         * check.
         */
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getNeighborhood() {
            return neighborhood;
        }

        public void setNeighborhood(String neighborhood) {
            this.neighborhood = neighborhood;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            // A null street starts the text empty; neighborhood, state and the coordinates never
            // appear in it.
            StringBuilder text = new StringBuilder(streetName != null ? streetName : "");
            if (number != null && !number.isEmpty()) {
                // For example, street "A Street", number "10" and city "Springfield" give "A
                // Street, 10 - Springfield"; with a null street and number "10", the text starts
                // with ", 10".
                text.append(", ").append(number);
            }
            if (city != null && !city.isEmpty()) {
                text.append(" - ").append(city);
            }
            return text.toString();
        }
    }
}
