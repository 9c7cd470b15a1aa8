/*
 * Gson model of a vehicle-list response: a code, a status text and a data list of Datum entries,
 * each with id, model, color, plate and places. Gson fills the fields by the names given in
 * @SerializedName, and the getters and setters only read and replace them.
 */
package br.com.lorbelor.vehicles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The vehicles of the person; color is "#RRGGBB".
 */
public class VehiclesModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as an empty list, so a response with no "data" member leaves getData() returning an
     * empty list rather than null.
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
         * Primitive int, so an entry with no "id" reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("plate")
        @Expose
        private String plate;
        /**
         * Also a primitive int: a missing "places" reads as 0, never null.
         */
        @SerializedName("places")
        @Expose
        private int places;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public int getPlaces() {
            return places;
        }

        public void setPlaces(int places) {
            this.places = places;
        }
    }
}
