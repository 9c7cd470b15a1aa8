/*
 * Mirrors a Geocoding JSON answer via Gson: a status and a list of results, each reduced to its
 * place id and formatted address, with setters for filling by hand.
 */
package br.com.lorbelor.rides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Google Geocoding answer (geocode/json).
 */
public class PlacesByCoordinates {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Empty rather than null when the key is missing; entries keep the order of the JSON array, so
     * index 0 is the first result the answer lists.
     */
    @SerializedName("results")
    @Expose
    private List<Result> results = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Result> getResults() {
        return results;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    /**
     * Only these two keys are read from each result; Gson skips any other keys of the answer.
     */
    public static class Result {

        @SerializedName("place_id")
        @Expose
        private String placeId;
        @SerializedName("formatted_address")
        @Expose
        private String formattedAddress;

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }
    }
}
