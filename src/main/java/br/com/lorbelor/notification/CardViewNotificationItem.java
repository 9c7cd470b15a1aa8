/*
 * Holds a notification list response as Gson maps it from JSON: a status code plus a list of Datum
 * entries. Each entry is one notification with its message, title, answer texts, sender and
 * receiver ids, type codes, photo and read and seen states. Each JSON field is bound to its key
 * through SerializedName and marked with Expose. Each entry also has two local booleans with no
 * key mapping, and both start false. Both classes implement Serializable, so a response or a
 * single entry can be written with Java serialization.
 */
package br.com.lorbelor.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardViewNotificationItem implements Serializable {

    /**
     * Starts as an empty list, so an instance built with its no-arg constructor that never
     * receives data returns an empty list, not null; a JSON null or setData(null) still leaves it
     * null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();
    /**
     * Boxed, so it stays null when the response has no code, and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;

    /**
     * @return The data
     */
    public List<Datum> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(List<Datum> data) {
        // Keeps the given list itself, so later changes made by the caller show through getData.
        this.data = data;
    }

    /**
     * @return The code
     */
    public Integer getCode() {
        return code;
    }

    /**
     * @param code The code
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Prints data through each Datum's own toString.
        return "CardViewNotificationItem{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Datum is a non-static inner class, so each entry holds a reference to an enclosing
     * CardViewNotificationItem. Java serialization of a Datum also writes that enclosing object,
     * which therefore has to be Serializable too.
     */
    public class Datum implements Serializable {

        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Kept as raw text; this class does no date parsing.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        /**
         * This Boolean and the Integer fields below are null when their keys are missing, and
         * unboxing a missing one throws NullPointerException.
         */
        @SerializedName("alreadyRead")
        @Expose
        private Boolean alreadyRead;
        @SerializedName("alreadySeen")
        @Expose
        private Boolean alreadySeen;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("notificationType")
        @Expose
        private Integer notificationType;
        @SerializedName("notificationSubType")
        @Expose
        private Integer notificationSubType;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("receiver")
        @Expose
        private Integer receiver;
        @SerializedName("sender")
        @Expose
        private Integer sender;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("noAnswer")
        @Expose
        private String noAnswer;
        @SerializedName("yesAnswer")
        @Expose
        private String yesAnswer;

        /**
         * Local flags with no SerializedName or Expose mark, so under Gson's Expose-only setting
         * they are neither read from JSON nor written to it.
         */
        private boolean isConfirm;
        private boolean isCancel;

        /**
         * Both flags start false, so a new entry counts as neither confirmed nor cancelled.
         */
        public Datum() {
            setCancel(false);
            setConfirm(false);
        }

        public boolean isCancel() {
            return isCancel;
        }

        public void setCancel(boolean cancel) {
            isCancel = cancel;
        }

        public boolean isConfirm() {
            return isConfirm;
        }

        public void setConfirm(boolean confirm) {
            isConfirm = confirm;
        }

        /**
         * @return The id
         */
        public String getId() {
            return id;
        }

        /**
         * @param id The id
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * @return The createdAt
         */
        public String getCreatedAt() {
            return createdAt;
        }

        /**
         * @param createdAt The createdAt
         */
        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /**
         * @return The alreadyRead
         */
        public Boolean getAlreadyRead() {
            return alreadyRead;
        }

        /**
         * @param alreadyRead The alreadyRead
         */
        public void setAlreadyRead(Boolean alreadyRead) {
            this.alreadyRead = alreadyRead;
        }

        /**
         * @return The alreadySeen
         */
        public Boolean getAlreadySeen() {
            return alreadySeen;
        }

        /**
         * @param alreadySeen The alreadySeen
         */
        public void setAlreadySeen(Boolean alreadySeen) {
            this.alreadySeen = alreadySeen;
        }

        /**
         * @return The message
         */
        public String getMessage() {
            return message;
        }

        /**
         * @param message The message
         */
        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * @return The notificationType
         */
        public Integer getNotificationType() {
            return notificationType;
        }

        /**
         * @param notificationType The notificationType
         */
        public void setNotificationType(Integer notificationType) {
            this.notificationType = notificationType;
        }

        /**
         * @return The notificationSubType
         */
        public Integer getNotificationSubType() {
            return notificationSubType;
        }

        /**
         * @param notificationSubType The notificationSubType
         */
        public void setNotificationSubType(Integer notificationSubType) {
            this.notificationSubType = notificationSubType;
        }

        /**
         * @return The photo
         */
        public String getPhoto() {
            return photo;
        }

        /**
         * @param photo The photo
         */
        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * @return The receiver
         */
        public Integer getReceiver() {
            return receiver;
        }

        /**
         * @param receiver The receiver
         */
        public void setReceiver(Integer receiver) {
            this.receiver = receiver;
        }

        /**
         * @return The sender
         */
        public Integer getSender() {
            return sender;
        }

        /**
         * @param sender The sender
         */
        public void setSender(Integer sender) {
            this.sender = sender;
        }

        /**
         * The title, noAnswer and yesAnswer accessors pass the stored strings through unchanged;
         * each is null when its key was absent.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNoAnswer() {
            return noAnswer;
        }

        public void setNoAnswer(String noAnswer) {
            this.noAnswer = noAnswer;
        }

        public String getYesAnswer() {
            return yesAnswer;
        }

        public void setYesAnswer(String yesAnswer) {
            this.yesAnswer = yesAnswer;
        }

        /**
         * String fields other than createdAt are wrapped in single quotes, while numbers, booleans
         * and createdAt print bare; null values print as null.
         */
        @Override
        public String toString() {
            return "Datum{" +
                    "id='" + id + '\'' +
                    ", createdAt=" + createdAt +
                    ", alreadyRead=" + alreadyRead +
                    ", alreadySeen=" + alreadySeen +
                    ", message='" + message + '\'' +
                    ", notificationType=" + notificationType +
                    ", notificationSubType=" + notificationSubType +
                    ", photo='" + photo + '\'' +
                    ", receiver=" + receiver +
                    ", sender=" + sender +
                    ", title='" + title + '\'' +
                    ", noAnswer='" + noAnswer + '\'' +
                    ", yesAnswer='" + yesAnswer + '\'' +
                    '}';
        }
    }

}
