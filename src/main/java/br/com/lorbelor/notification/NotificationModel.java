/*
 * Maps one notification reply as Gson reads it: an envelope with code and status around a single
 * Data object that describes the notification and the ride it concerns. The whole tree is
 * Serializable, so a parsed notification can be passed on through Java serialization as one
 * object. That works only because Data is Serializable too, since the envelope holds it as a
 * field. The answer strings are stored exactly as received, and nothing here builds or checks
 * them.
 */
package br.com.lorbelor.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One notification, with the ride it tells of. yesAnswer is the server path ("/path?k=v") that
 * accepts it.
 */
public class NotificationModel implements Serializable {

    /**
     * Version stamp for the envelope; changing it makes copies stored with the old value fail to
     * read back.
     */
    private static final long serialVersionUID = 547158274203339887L;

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

    public static class Data implements Serializable {

        /**
         * Data has its own version stamp, separate from the envelope's; changing either breaks
         * reading copies stored before the change.
         */
        private static final long serialVersionUID = 477097993153432245L;

        /**
         * A String, unlike the Integer rideId and desiredRideId, so compare it as text, not as a
         * number.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("senderName")
        @Expose
        private String senderName;
        /**
         * Type and subtype are raw boxed integers with no meaning given in this class, and either
         * is null when absent, so unboxing it into a switch throws.
         */
        @SerializedName("notificationType")
        @Expose
        private Integer notificationType;
        @SerializedName("notificationSubType")
        @Expose
        private Integer notificationSubType;
        /**
         * rideId and desiredRideId are both boxed, so a notification may carry one, the other or
         * neither; check each before unboxing.
         */
        @SerializedName("rideId")
        @Expose
        private Integer rideId;
        @SerializedName("desiredRideId")
        @Expose
        private Integer desiredRideId;
        /**
         * A boxed Boolean read through getIsDriver; it is null when absent, so Boolean.TRUE.equals
         * is the way to test it without risking an unboxing exception.
         */
        @SerializedName("isDriver")
        @Expose
        private Boolean isDriver;
        /**
         * A plain string; nothing here turns it into a date or time.
         */
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("originAddress")
        @Expose
        private String originAddress;
        @SerializedName("destinationAddress")
        @Expose
        private String destinationAddress;
        /**
         * The path and its query are kept as one string; this class does not split them.
         */
        @SerializedName("yesAnswer")
        @Expose
        private String yesAnswer;
        @SerializedName("noAnswer")
        @Expose
        private String noAnswer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public Integer getNotificationType() {
            return notificationType;
        }

        public void setNotificationType(Integer notificationType) {
            this.notificationType = notificationType;
        }

        public Integer getNotificationSubType() {
            return notificationSubType;
        }

        public void setNotificationSubType(Integer notificationSubType) {
            this.notificationSubType = notificationSubType;
        }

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

        public Boolean getIsDriver() {
            return isDriver;
        }

        public void setIsDriver(Boolean isDriver) {
            this.isDriver = isDriver;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getOriginAddress() {
            return originAddress;
        }

        public void setOriginAddress(String originAddress) {
            this.originAddress = originAddress;
        }

        public String getDestinationAddress() {
            return destinationAddress;
        }

        public void setDestinationAddress(String destinationAddress) {
            this.destinationAddress = destinationAddress;
        }

        public String getYesAnswer() {
            return yesAnswer;
        }

        public void setYesAnswer(String yesAnswer) {
            this.yesAnswer = yesAnswer;
        }

        public String getNoAnswer() {
            return noAnswer;
        }

        public void setNoAnswer(String noAnswer) {
            this.noAnswer = noAnswer;
        }
    }
}
