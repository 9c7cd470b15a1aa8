/*
 * Holds the user's settings as Gson maps them from a JSON reply: a top-level code and status and a
 * data object. That object nests feed filters, a publish flag, a driver flag, notification
 * switches, connected accounts and ride filters. Each field takes the JSON key named in its
 * SerializedName, and every value is a boxed type, so a key missing from the reply leaves null
 * rather than false or zero. The nested classes are plain holders, reached through Data's getters,
 * and Data through getData. Nothing here checks values or fills in defaults.
 */
package br.com.lorbelor.configurations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * If this model is written back to JSON, Gson by default leaves out null fields, so unset switches
 * are omitted rather than sent as false.
 */
public class ConfigurationModel {

    /**
     * The wire key comes from SerializedName, so the Java field may be renamed but the string must
     * match the reply's key exactly. Expose has an effect only when the Gson instance is built
     * with excludeFieldsWithoutExposeAnnotation; otherwise each field is read anyway.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Null when the reply carries no data object, so callers check it before calling any getter on
     * it.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Kept as the raw string from the reply; no set of allowed values is checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * 
     * @return
     *     The code
     */
    public Integer getCode() {
        // Unboxing this to an int when the code key was absent throws NullPointerException.
        return code;
    }

    /**
     * 
     * @param code
     *     The code
     */
    public void setCode(Integer code) {
        // Changes only this object; nothing in this class sends a value back.
        this.code = code;
    }

    /**
     * 
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Two flags read from the connectedAccounts object, keyed facebook and google; either may be
     * null on its own when the reply omits it. As a non-static inner class, code outside must
     * create one through an existing model, as model.new ConnectedAccounts().
     */
    public class ConnectedAccounts {

        @SerializedName("facebook")
        @Expose
        private Boolean facebook;
        @SerializedName("google")
        @Expose
        private Boolean google;

        /**
         * 
         * @return
         *     The facebook
         */
        public Boolean getFacebook() {
            // Returns null when the key is absent, so using it directly in an if unboxes and
            // throws; Boolean.TRUE.equals on it yields false instead.
            return facebook;
        }

        /**
         * 
         * @param facebook
         *     The facebook
         */
        public void setFacebook(Boolean facebook) {
            this.facebook = facebook;
        }

        /**
         * 
         * @return
         *     The google
         */
        public Boolean getGoogle() {
            return google;
        }

        /**
         * 
         * @param google
         *     The google
         */
        public void setGoogle(Boolean google) {
            this.google = google;
        }

    }

    /**
     * Wraps the nested settings groups plus two top-level flags; each group stays null when its
     * object is missing from the reply. Code outside creates one through a model instance, as
     * model.new Data(), because the class is not static.
     */
    public class Data {

        /**
         * Filled from the nested feedPageFilter object; a JSON null or missing key both leave this
         * null.
         */
        @SerializedName("feedPageFilter")
        @Expose
        private FeedPageFilter feedPageFilter;
        /**
         * Tri-state like every flag here: true, false or null when not sent.
         */
        @SerializedName("feedPublish")
        @Expose
        private Boolean feedPublish;
        /**
         * The field is named isDriver, so its getter is getIsDriver rather than a boolean-style
         * isDriver().
         */
        @SerializedName("isDriver")
        @Expose
        private Boolean isDriver;
        /**
         * Parsed from the notificationSetting object; a missing object leaves all six switches
         * unreachable, not false.
         */
        @SerializedName("notificationSetting")
        @Expose
        private NotificationSetting notificationSetting;
        /**
         * Null when connectedAccounts is absent, in which case neither account flag can be read.
         */
        @SerializedName("connectedAccounts")
        @Expose
        private ConnectedAccounts connectedAccounts;
        /**
         * Parsed from the rideFilter object; read its switches only after checking this for null.
         */
        @SerializedName("rideFilter")
        @Expose
        private RideFilter rideFilter;

        /**
         * 
         * @return
         *     The feedPageFilter
         */
        public FeedPageFilter getFeedPageFilter() {
            return feedPageFilter;
        }

        /**
         * 
         * @param feedPageFilter
         *     The feedPageFilter
         */
        public void setFeedPageFilter(FeedPageFilter feedPageFilter) {
            this.feedPageFilter = feedPageFilter;
        }

        /**
         * 
         * @return
         *     The feedPublish
         */
        public Boolean getFeedPublish() {
            return feedPublish;
        }

        /**
         * 
         * @param feedPublish
         *     The feedPublish
         */
        public void setFeedPublish(Boolean feedPublish) {
            this.feedPublish = feedPublish;
        }

        /**
         * 
         * @return
         *     The isDriver
         */
        public Boolean getIsDriver() {
            // Returns the boxed value; a null here means the reply didn't carry isDriver.
            return isDriver;
        }

        /**
         * 
         * @param isDriver
         *     The isDriver
         */
        public void setIsDriver(Boolean isDriver) {
            this.isDriver = isDriver;
        }

        /**
         * 
         * @return
         *     The notificationSetting
         */
        public NotificationSetting getNotificationSetting() {
            return notificationSetting;
        }

        /**
         * 
         * @param notificationSetting
         *     The notificationSetting
         */
        public void setNotificationSetting(NotificationSetting notificationSetting) {
            this.notificationSetting = notificationSetting;
        }

        /**
         * 
         * @return
         *     The connectedAccounts
         */
        public ConnectedAccounts getConnectedAccounts() {
            return connectedAccounts;
        }

        /**
         * 
         * @param connectedAccounts
         *     The connectedAccounts
         */
        public void setConnectedAccounts(ConnectedAccounts connectedAccounts) {
            this.connectedAccounts = connectedAccounts;
        }

        /**
         * 
         * @return
         *     The rideFilter
         */
        public RideFilter getRideFilter() {
            return rideFilter;
        }

        /**
         * 
         * @param rideFilter
         *     The rideFilter
         */
        public void setRideFilter(RideFilter rideFilter) {
            this.rideFilter = rideFilter;
        }

    }

    /**
     * Two flags from feedPageFilter, rideFeeds and otherFeeds; each is set from its own key, so
     * one can be present while the other is null.
     */
    public class FeedPageFilter {

        @SerializedName("rideFeeds")
        @Expose
        private Boolean rideFeeds;
        @SerializedName("otherFeeds")
        @Expose
        private Boolean otherFeeds;

        /**
         * 
         * @return
         *     The rideFeeds
         */
        public Boolean getRideFeeds() {
            // Null when rideFeeds was absent; unboxing it directly throws.
            return rideFeeds;
        }

        /**
         * 
         * @param rideFeeds
         *     The rideFeeds
         */
        public void setRideFeeds(Boolean rideFeeds) {
            this.rideFeeds = rideFeeds;
        }

        /**
         * 
         * @return
         *     The otherFeeds
         */
        public Boolean getOtherFeeds() {
            return otherFeeds;
        }

        /**
         * 
         * @param otherFeeds
         *     The otherFeeds
         */
        public void setOtherFeeds(Boolean otherFeeds) {
            this.otherFeeds = otherFeeds;
        }

    }

    /**
     * Six independent switches, each mapped by its own key, so a missing key nulls only that
     * switch and leaves the others as sent.
     */
    public class NotificationSetting {

        @SerializedName("chatNotification")
        @Expose
        private Boolean chatNotification;
        @SerializedName("pushNotification")
        @Expose
        private Boolean pushNotification;
        @SerializedName("rideNotification")
        @Expose
        private Boolean rideNotification;
        @SerializedName("friendNotification")
        @Expose
        private Boolean friendNotification;
        @SerializedName("gameNotification")
        @Expose
        private Boolean gameNotification;
        @SerializedName("matchNotification")
        @Expose
        private Boolean matchNotification;

        /**
         * 
         * @return
         *     The chatNotification
         */
        public Boolean getChatNotification() {
            // Like the other five getters, returns null rather than false when the key was absent.
            return chatNotification;
        }

        /**
         * 
         * @param chatNotification
         *     The chatNotification
         */
        public void setChatNotification(Boolean chatNotification) {
            this.chatNotification = chatNotification;
        }

        /**
         * 
         * @return
         *     The pushNotification
         */
        public Boolean getPushNotification() {
            return pushNotification;
        }

        /**
         * 
         * @param pushNotification
         *     The pushNotification
         */
        public void setPushNotification(Boolean pushNotification) {
            this.pushNotification = pushNotification;
        }

        /**
         * 
         * @return
         *     The rideNotification
         */
        public Boolean getRideNotification() {
            return rideNotification;
        }

        /**
         * 
         * @param rideNotification
         *     The rideNotification
         */
        public void setRideNotification(Boolean rideNotification) {
            this.rideNotification = rideNotification;
        }

        /**
         * 
         * @return
         *     The friendNotification
         */
        public Boolean getFriendNotification() {
            return friendNotification;
        }

        /**
         * 
         * @param friendNotification
         *     The friendNotification
         */
        public void setFriendNotification(Boolean friendNotification) {
            this.friendNotification = friendNotification;
        }

        /**
         * 
         * @return
         *     The gameNotification
         */
        public Boolean getGameNotification() {
            return gameNotification;
        }

        /**
         * 
         * @param gameNotification
         *     The gameNotification
         */
        public void setGameNotification(Boolean gameNotification) {
            this.gameNotification = gameNotification;
        }

        /**
         * 
         * @return
         *     The matchNotification
         */
        public Boolean getMatchNotification() {
            return matchNotification;
        }

        /**
         * 
         * @param matchNotification
         *     The matchNotification
         */
        public void setMatchNotification(Boolean matchNotification) {
            this.matchNotification = matchNotification;
        }

    }

    /**
     * Four switches from rideFilter; Gson sets each from its key and leaves the rest null when
     * absent.
     */
    public class RideFilter {

        @SerializedName("friends")
        @Expose
        private Boolean friends;
        @SerializedName("friendsOfFriends")
        @Expose
        private Boolean friendsOfFriends;
        @SerializedName("publicRide")
        @Expose
        private Boolean publicRide;
        /**
         * Mapped from the oldRide key; null when the reply omits it.
         */
        @SerializedName("oldRide")
        @Expose
        private Boolean oldRide;

        /**
         * 
         * @return
         *     The friends
         */
        public Boolean getFriends() {
            // Returns the boxed flag, null when friends was not sent.
            return friends;
        }

        /**
         * 
         * @param friends
         *     The friends
         */
        public void setFriends(Boolean friends) {
            this.friends = friends;
        }

        /**
         * 
         * @return
         *     The friendsOfFriends
         */
        public Boolean getFriendsOfFriends() {
            return friendsOfFriends;
        }

        /**
         * 
         * @param friendsOfFriends
         *     The friendsOfFriends
         */
        public void setFriendsOfFriends(Boolean friendsOfFriends) {
            this.friendsOfFriends = friendsOfFriends;
        }

        /**
         * 
         * @return
         *     The publicRide
         */
        public Boolean getPublicRide() {
            return publicRide;
        }

        /**
         * 
         * @param publicRide
         *     The publicRide
         */
        public void setPublicRide(Boolean publicRide) {
            this.publicRide = publicRide;
        }

        /**
         * 
         * @return
         *     The oldRide
         */
        public Boolean getOldRide() {
            return oldRide;
        }

        /**
         * 
         * @param oldRide
         *     The oldRide
         */
        public void setOldRide(Boolean oldRide) {
            // Replaces only this holder's value; the enclosing Data keeps pointing to the same
            // RideFilter.
            this.oldRide = oldRide;
        }

    }

}
