/*
 * Mutable record pairing one server match entry with the user's own travel id and two flags:
 * whether the current user is the driver and whether this match is selected for an invite. The
 * adapter reads both flags when binding and flips the invite flag on button taps, so the item
 * holds the selection across view recycling.
 */
package br.com.lorbelor.rides.match;

public class RideMatchItem {

    private RideMatchModel.Datum rideMatchModel;
    private int myTravelID;
    private boolean isInvite;
    private boolean isDriver;

    /**
     * Argument order is isDriver then isInvite, the reverse of the field order, so swapped
     * booleans would compile silently.
     */
    public RideMatchItem(RideMatchModel.Datum rideMatchModel, int myTravelID, boolean isDriver, boolean isInvite) {
        this.rideMatchModel = rideMatchModel;
        this.myTravelID = myTravelID;
        this.isInvite = isInvite;
        this.isDriver = isDriver;
    }

    public RideMatchModel.Datum getRideMatchModel() {
        return rideMatchModel;
    }

    public void setRideMatchModel(RideMatchModel.Datum rideMatchModel) {
        this.rideMatchModel = rideMatchModel;
    }

    public int getMyTravelID() {
        return myTravelID;
    }

    public void setMyTravelID(int myTravelID) {
        this.myTravelID = myTravelID;
    }

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public boolean isDriver() {
        return isDriver;
    }

    public void setDriver(boolean driver) {
        isDriver = driver;
    }

    @Override
    public String toString() {
        return "RideMatchItem{" +
                "rideMatchModel=" + rideMatchModel +
                ", myTravelID=" + myTravelID +
                ", isInvite=" + isInvite +
                ", isDriver=" + isDriver +
                '}';
    }
}
