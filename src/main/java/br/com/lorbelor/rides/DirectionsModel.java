/*
 * Maps a Directions JSON answer onto plain fields through Gson's SerializedName keys, and nothing
 * is computed here. A caller checks status, then walks routes to a Route, reads its overview
 * polyline points and reads each leg's duration.
 */
package br.com.lorbelor.rides;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Google Directions answer (directions/json): the read parts of its routes, the encoded route
 * (overview_polyline) and each leg's travel time in seconds.
 */
public class DirectionsModel {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts empty, so an answer without a "routes" key gives an empty list rather than null;
     * check the size before taking the first route.
     */
    @SerializedName("routes")
    @Expose
    private List<Route> routes = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {

        @SerializedName("overview_polyline")
        @Expose
        private Polyline overviewPolyline;
        /**
         * Same rule as routes: a missing "legs" key leaves this list empty.
         */
        @SerializedName("legs")
        @Expose
        private List<Leg> legs = new ArrayList<>();

        public Polyline getOverviewPolyline() {
            return overviewPolyline;
        }

        public List<Leg> getLegs() {
            return legs;
        }
    }

    public static class Polyline {

        /**
         * Kept as the encoded string exactly as sent; this class never decodes it into
         * coordinates.
         */
        @SerializedName("points")
        @Expose
        private String points;

        public String getPoints() {
            return points;
        }
    }

    public static class Leg {

        @SerializedName("duration")
        @Expose
        private Value duration;

        public Value getDuration() {
            return duration;
        }
    }

    /** A quantity, for example a duration of 720 (seconds). */
    public static class Value {

        /**
         * Primitive int, so a Value whose JSON lacks "value" reads as 0, and an unknown duration
         * looks the same as a zero-second leg.
         */
        @SerializedName("value")
        @Expose
        private int value;

        public int getValue() {
            return value;
        }
    }
}
