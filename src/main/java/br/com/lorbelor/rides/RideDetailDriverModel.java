/*
 * Mirrors the backend's answer for one ride offer: a code and status envelope around Data, which
 * carries the ride's times, places count, women-only flag, its GroupRide with driver and route,
 * and the passengers on it. Route and Replication are the nested types of RideDetailModel, so both
 * answers share one route and repetition shape and a change there changes both. Gson fills every
 * field by its SerializedName key; the setters let code build or adjust the objects by hand.
 */
package br.com.lorbelor.rides;

import br.com.lorbelor.rides.RideDetailModel.Replication;
import br.com.lorbelor.rides.RideDetailModel.Route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A ride offer (driver) with its passengers; times are epoch milliseconds.
 */
public class RideDetailDriverModel {

    /**
     * Boxed Integer, so a missing code reads as null and unboxing it into an int without a check
     * throws.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the answer has no "data" object; read code and status before going into it.
     */
    @SerializedName("data")
    @Expose
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * groupRideId and groupRide.id are separate fields, each filled from its own key; setting
         * one does not change the other.
         */
        @SerializedName("groupRideId")
        @Expose
        private Integer groupRideId;
        /**
         * Times are kept as the raw strings sent and converted by the reader; a missing key leaves
         * null.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;
        @SerializedName("created")
        @Expose
        private String created;
        /**
         * Primitive int, so a missing "places" key reads as 0.
         */
        @SerializedName("places")
        @Expose
        private int places;
        /**
         * Primitive boolean, so an absent flag reads as false.
         */
        @SerializedName("onlyWomen")
        @Expose
        private boolean onlyWomen;
        @SerializedName("groupRide")
        @Expose
        private GroupRide groupRide;
        /**
         * The shared RideDetailModel.Replication type; null when the ride has no "replication"
         * key.
         */
        @SerializedName("replication")
        @Expose
        private Replication replication;
        /**
         * Empty list when no passengers are sent; setRidePassengers may replace it, including with
         * null.
         */
        @SerializedName("ridePassengers")
        @Expose
        private List<RidePassenger> ridePassengers = new ArrayList<>();

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getGroupRideId() {
            return groupRideId;
        }

        public void setGroupRideId(Integer groupRideId) {
            this.groupRideId = groupRideId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public int getPlaces() {
            return places;
        }

        public void setPlaces(int places) {
            this.places = places;
        }

        public boolean isOnlyWomen() {
            return onlyWomen;
        }

        public void setOnlyWomen(boolean onlyWomen) {
            this.onlyWomen = onlyWomen;
        }

        public GroupRide getGroupRide() {
            return groupRide;
        }

        public void setGroupRide(GroupRide groupRide) {
            this.groupRide = groupRide;
        }

        public Replication getReplication() {
            return replication;
        }

        public void setReplication(Replication replication) {
            this.replication = replication;
        }

        public List<RidePassenger> getRidePassengers() {
            return ridePassengers;
        }

        public void setRidePassengers(List<RidePassenger> ridePassengers) {
            this.ridePassengers = ridePassengers;
        }
    }

    public static class GroupRide {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("driver")
        @Expose
        private Driver driver;
        /**
         * The shared RideDetailModel.Route, holding the encoded path and the origin and
         * destination addresses; null when "route" is absent.
         */
        @SerializedName("route")
        @Expose
        private Route route;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Driver getDriver() {
            return driver;
        }

        public void setDriver(Driver driver) {
            this.driver = driver;
        }

        public Route getRoute() {
            return route;
        }

        public void setRoute(Route route) {
            this.route = route;
        }
    }

    /**
     * Driver and passenger hold the same three values but under different id keys: "id" here,
     * "personId" in RidePassenger.
     */
    public static class Driver {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    public static class RidePassenger {

        /**
         * Keyed by "personId", not "id", to match this list's JSON; a missing key leaves null.
         */
        @SerializedName("personId")
        @Expose
        private Integer personId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
