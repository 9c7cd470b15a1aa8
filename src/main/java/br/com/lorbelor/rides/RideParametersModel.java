/*
 * Serializable holder for the settings of a new ride: outward and return date and hour as text,
 * recurrence, seats, description, vehicle, visibility and a photo, plus a NewRideModel.
 * getDateformatted and getDateformattedBack join a date and hour with a space. getDateEnd and
 * getDateEndBack parse that text, add newRide.getTimeTravel() seconds and format the result again.
 * They return an empty string when `newRide` is null or the text does not parse.
 */
package br.com.lorbelor.rides;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Java serialization also writes `newRide`, so a non-null NewRideModel that is not Serializable
 * makes writing fail with NotSerializableException.
 */
public class RideParametersModel implements Serializable {
    /**
     * getDateEnd expects this as yyyy-MM-dd and `goingHour` as HH:mm.
     */
    private String goingDate;
    private String goingHour;
    private String backDate;
    private String backHour;
    /**
     * getDateEndBack does not check this flag; it only needs `newRide` and a parseable return
     * date.
     */
    private boolean hasBack;
    private String replicationDays;

    private boolean onlyWomen;
    private boolean isReplicable;
    private String replicationEnds;
    private NewRideModel newRide;

    private int places;
    private String description;
    private int vehicleId;
    private int visibility;

    /**
     * The only field left out of toString.
     */
    private String photo;

    public String getGoingDate() {
        return goingDate;
    }

    public void setGoingDate(String goingDate) {
        this.goingDate = goingDate;
    }

    public String getGoingHour() {
        return goingHour;
    }

    public void setGoingHour(String goingHour) {
        this.goingHour = goingHour;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getBackHour() {
        return backHour;
    }

    public void setBackHour(String backHour) {
        this.backHour = backHour;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
    }

    public boolean isOnlyWomen() {
        return onlyWomen;
    }

    public void setOnlyWomen(boolean onlyWomen) {
        this.onlyWomen = onlyWomen;
    }

    public boolean isReplicable() {
        return isReplicable;
    }

    public void setReplicable(boolean replicable) {
        isReplicable = replicable;
    }

    public String getReplicationEnds() {
        return replicationEnds;
    }

    public void setReplicationEnds(String replicationEnds) {
        this.replicationEnds = replicationEnds;
    }

    public NewRideModel getNewRide() {
        return newRide;
    }

    public void setNewRide(NewRideModel newRide) {
        this.newRide = newRide;
    }

    public String getReplicationDays() {
        return replicationDays;
    }

    public void setReplicationDays(String replicationDays) {
        this.replicationDays = replicationDays;
    }

    public int getPlaces() {
        return places;
    }

    public void setPlaces(int places) {
        this.places = places;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * A null date or hour becomes the text "null" here, which makes the parse in getDateEnd fail
     * and return "".
     */
    public String getDateformatted(){
        String stDate = getGoingDate()+" "+getGoingHour();
        return stDate;
    }

    public String getDateformattedBack(){
        String stDate = getBackDate()+" "+getBackHour();
        return stDate;
    }

    /**
     * Returns "" when `newRide` is null, or when the outward text does not match yyyy-MM-dd HH:mm.
     */
    public String getDateEnd(){
        String date = "";
        if(newRide!=null) {
            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date myDate = newDateFormat.parse(getDateformatted());
                Calendar cal = Calendar.getInstance();
                cal.setTime(myDate);

                // Calendar carries over into hours and days. Example: 08:30 plus 5400 s gives
                // 10:00 on the same day; 20:00 plus 57600 s gives 12:00 on the next day.
                cal.add(Calendar.SECOND, newRide.getTimeTravel());
                // Seconds are dropped by the pattern: 08:30 plus 90 s is 08:31:30 and is written
                // as 08:31.
                date = newDateFormat.format(cal.getTime());
            } catch (ParseException e) {
                // A parse failure is only printed; the method then returns the initial empty
                // string.
                e.printStackTrace();
            }
        }
        return date;
    }

    public String getDateEndBack(){
        String date = "";
        if(newRide!=null) {
            // This pattern needs seconds, so the return hour must look like HH:mm:ss. A return
            // hour such as 18:00 fails to parse, and the method returns "".
            SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date myDate = newDateFormat.parse(getDateformattedBack());
                Calendar cal = Calendar.getInstance();
                cal.setTime(myDate);

                // The return leg is given the same travel time as the outward one.
                cal.add(Calendar.SECOND, newRide.getTimeTravel());
                date = newDateFormat.format(cal.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "RideParametersModel{" +
                "goingDate='" + goingDate + '\'' +
                ", goingHour='" + goingHour + '\'' +
                ", backDate='" + backDate + '\'' +
                ", backHour='" + backHour + '\'' +
                ", hasBack=" + hasBack +
                ", onlyWomen=" + onlyWomen +
                ", isReplicable=" + isReplicable +
                ", replicationEnds='" + replicationEnds + '\'' +
                ", replicationDays='" + replicationDays + '\'' +
                ", newRide=" + newRide +
                ", places=" + places +
                ", description='" + description + '\'' +
                ", vehicleId=" + vehicleId +
                ", visibility=" + visibility +
                '}';
    }
}
