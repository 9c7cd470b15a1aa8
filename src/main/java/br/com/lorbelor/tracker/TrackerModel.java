package br.com.lorbelor.tracker;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The positions recorded during a ride, kept in the session under the ride's id and sent at its
 * end (trackBulk).
 */
public class TrackerModel {

    private String rideID;
    private List<Position> positions = new ArrayList<>();

    public String getRideID() {
        return rideID;
    }

    public void setRideID(String rideID) {
        this.rideID = rideID;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    @Override
    public String toString() {
        return "TrackerModel{rideID='" + rideID + "', positions=" + positions + "}";
    }

    /**
     * A position and its time (epoch milliseconds).
     */
    public static class Position {

        private LatLng location;
        private String time;

        public LatLng getLocation() {
            return location;
        }

        public void setLocation(LatLng location) {
            this.location = location;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "Position{location=" + location + ", time='" + time + "'}";
        }
    }
}
