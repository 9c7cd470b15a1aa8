/*
 * Holds a JSON response that Gson maps by the @SerializedName keys: a code, a status and a list of
 * Datum entries. Each Datum is one pending review, carrying its own id, the address text, the
 * start time and a nested ValuedPerson with id, name and photo. The setters only replace fields,
 * so a caller can fill or change a model by hand.
 */
package br.com.lorbelor.evaluatePersonRide;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The reviews the person still has to give; rideStartTime is epoch milliseconds.
 */
public class EvaluateModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The empty list stays when the "data" key is missing, but an explicit JSON null replaces it
     * with null, so getData can return null.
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

    public static class Datum {

        /**
         * As a primitive int, a missing "id" key leaves 0 here, not null.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("addressFromTo")
        @Expose
        private String addressFromTo;
        /**
         * Boxed, so a missing key leaves null, and unboxing getRideStartTime's result to a long
         * then throws NullPointerException.
         */
        @SerializedName("rideStartTime")
        @Expose
        private Long rideStartTime;
        @SerializedName("valuedPerson")
        @Expose
        private ValuedPerson valuedPerson;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddressFromTo() {
            return addressFromTo;
        }

        public void setAddressFromTo(String addressFromTo) {
            this.addressFromTo = addressFromTo;
        }

        public Long getRideStartTime() {
            return rideStartTime;
        }

        public void setRideStartTime(Long rideStartTime) {
            this.rideStartTime = rideStartTime;
        }

        public ValuedPerson getValuedPerson() {
            return valuedPerson;
        }

        public void setValuedPerson(ValuedPerson valuedPerson) {
            this.valuedPerson = valuedPerson;
        }
    }

    public static class ValuedPerson {

        /**
         * Unlike Datum's int id, this stays null when the key is missing.
         */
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
}
