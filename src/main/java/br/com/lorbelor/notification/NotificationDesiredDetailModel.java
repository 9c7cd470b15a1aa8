/*
 * Maps a reply about one ride request as Gson reads it: the envelope carries code and status, and
 * its data holds the passenger's name, photo and route step plus a RideDetailsDto with the driver,
 * the ride's own route step and its start and end times. The request and the matched ride each
 * carry a separate encodedStep, so the two routes arrive apart. Data is a single object, not a
 * list, and stays null when the reply has no data key.
 */
package br.com.lorbelor.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A ride request with the ride it is matched to.
 */
public class NotificationDesiredDetailModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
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

        /**
         * A field distinct from rideDetailsDto.encodedStep; read each route step from its own
         * level so the request route and the ride route do not get swapped.
         */
        @SerializedName("encodedStep")
        @Expose
        private String encodedStep;
        @SerializedName("passengerName")
        @Expose
        private String passengerName;
        @SerializedName("passengerPhoto")
        @Expose
        private String passengerPhoto;
        /**
         * A nested object that stays null if the key is missing, so check it before reading any
         * driver field.
         */
        @SerializedName("rideDetailsDto")
        @Expose
        private RideDetailsDto rideDetailsDto;

        public String getEncodedStep() {
            return encodedStep;
        }

        public void setEncodedStep(String encodedStep) {
            this.encodedStep = encodedStep;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public String getPassengerPhoto() {
            return passengerPhoto;
        }

        public void setPassengerPhoto(String passengerPhoto) {
            this.passengerPhoto = passengerPhoto;
        }

        public RideDetailsDto getRideDetailsDto() {
            return rideDetailsDto;
        }

        public void setRideDetailsDto(RideDetailsDto rideDetailsDto) {
            this.rideDetailsDto = rideDetailsDto;
        }
    }

    public static class RideDetailsDto {

        /**
         * A boxed Integer, so a missing driverId is null, and unboxing it into an int throws.
         */
        @SerializedName("driverId")
        @Expose
        private Integer driverId;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        @SerializedName("driverPhoto")
        @Expose
        private String driverPhoto;
        @SerializedName("encodedStep")
        @Expose
        private String encodedStep;
        /**
         * Times are kept as the strings received; nothing here parses them, so their format comes
         * from the server.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;

        public Integer getDriverId() {
            return driverId;
        }

        public void setDriverId(Integer driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhoto() {
            return driverPhoto;
        }

        public void setDriverPhoto(String driverPhoto) {
            this.driverPhoto = driverPhoto;
        }

        public String getEncodedStep() {
            return encodedStep;
        }

        public void setEncodedStep(String encodedStep) {
            this.encodedStep = encodedStep;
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
    }
}
