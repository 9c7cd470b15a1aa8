/*
 * Mirrors the ride-matching answer: a code and status envelope around a list of Datum rows, each
 * naming a matched ride or request with the other side's name, photo and origin distance. The
 * outer class and Datum both implement Serializable, so a whole answer, list included, can be
 * written with Java serialization.
 */
package br.com.lorbelor.rides.match;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rides (for a passenger) or ride requests (for a driver) that match a route.
 */
public class RideMatchModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds while field changes
     * stay compatible; changing this number makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 652440443877475059L;

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * ArrayList is itself Serializable; a List passed to setData that is not would make
     * serializing this object fail.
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

        /**
         * Datum carries its own fixed id for the same reason, since each row is serialized with
         * the list.
         */
        private static final long serialVersionUID = 156206099018447455L;

        /**
         * rideId and desiredRideId are separate boxed fields; either is null when its key is
         * absent, so test before unboxing.
         */
        @SerializedName("rideId")
        @Expose
        private Integer rideId;
        @SerializedName("desiredRideId")
        @Expose
        private Integer desiredRideId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        /**
         * Primitive double, so a missing distance reads as 0.0; no unit is defined here.
         */
        @SerializedName("originDistance")
        @Expose
        private double originDistance;

        public Integer getRideId() {
            return rideId;
        }

        public void setRideId(Integer rideId) {
            this.rideId = rideId;
        }

        public Integer getDesiredRideId() {
            return desiredRideId;
        }

        public void setDesiredRideId(Integer desiredRideId) {
            this.desiredRideId = desiredRideId;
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

        public double getOriginDistance() {
            return originDistance;
        }

        public void setOriginDistance(double originDistance) {
            this.originDistance = originDistance;
        }
    }
}
