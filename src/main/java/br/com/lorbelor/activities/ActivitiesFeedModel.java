/*
 * Gson model of the feed answer: an envelope of code and status around a list of items, where each
 * item may carry its own comments and likes. Fields are filled by name from the JSON keys given in
 * @SerializedName, so renaming a Java field is safe but changing a key is not. Items and their
 * nested comments and likes implement Serializable, so a whole item can be put into an intent or
 * bundle. Every numeric and boolean field is boxed, so a key absent from the answer reads back as
 * null.
 */
package br.com.lorbelor.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of feed items: posts, ride offers and ride requests.
 */
public class ActivitiesFeedModel {

    /**
     * Boxed, so an answer without "code" gives null; callers that compare it to an int must check
     * for null first.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as an empty list, so a key absent from the answer still gives a list to iterate;
     * setData can replace it with null.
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

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * feedType 0 post, 1 ride request, 2 ride offer (null: see groupType); message "origin;destination" for rides.
     */
    public static class Datum implements Serializable {

        /**
         * Fixed by hand, so an item written with Java serialization stays readable while the
         * fields stay compatible; changing the number makes those earlier items fail to read.
         */
        private static final long serialVersionUID = 721625074187061462L;

        /**
         * Kept as text, unlike personId and the ride ids, which are numbers.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("personId")
        @Expose
        private Integer personId;
        @SerializedName("feedType")
        @Expose
        private Integer feedType;
        @SerializedName("groupType")
        @Expose
        private Integer groupType;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("secondPhoto")
        @Expose
        private String secondPhoto;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("dayOfWeek")
        @Expose
        private String dayOfWeek;
        /**
         * Like likeCount and hasLike can be replaced from a LikeModel.Data answer, which uses the
         * same two names.
         */
        @SerializedName("likeCount")
        @Expose
        private Integer likeCount;
        /**
         * Boxed Boolean: null when absent, so a test such as Boolean.TRUE.equals(getHasLike())
         * avoids unboxing a null.
         */
        @SerializedName("hasLike")
        @Expose
        private Boolean hasLike;
        @SerializedName("onlyWomen")
        @Expose
        private Boolean onlyWomen;
        @SerializedName("privacy")
        @Expose
        private Integer privacy;
        @SerializedName("places")
        @Expose
        private Integer places;
        @SerializedName("rideId")
        @Expose
        private Integer rideId;
        @SerializedName("rideGroupId")
        @Expose
        private Integer rideGroupId;
        @SerializedName("desiredRideId")
        @Expose
        private Integer desiredRideId;
        /**
         * Serialized together with the item, which is why FeedComment must itself be Serializable;
         * absent keys leave these lists empty.
         */
        @SerializedName("feedComments")
        @Expose
        private List<FeedComment> feedComments = new ArrayList<>();
        @SerializedName("feedLikes")
        @Expose
        private List<FeedLike> feedLikes = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        public Integer getFeedType() {
            return feedType;
        }

        public void setFeedType(Integer feedType) {
            this.feedType = feedType;
        }

        public Integer getGroupType() {
            return groupType;
        }

        public void setGroupType(Integer groupType) {
            this.groupType = groupType;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSecondPhoto() {
            return secondPhoto;
        }

        public void setSecondPhoto(String secondPhoto) {
            this.secondPhoto = secondPhoto;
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

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }

        public Boolean getHasLike() {
            return hasLike;
        }

        public void setHasLike(Boolean hasLike) {
            this.hasLike = hasLike;
        }

        public Boolean getOnlyWomen() {
            return onlyWomen;
        }

        public void setOnlyWomen(Boolean onlyWomen) {
            this.onlyWomen = onlyWomen;
        }

        public Integer getPrivacy() {
            return privacy;
        }

        public void setPrivacy(Integer privacy) {
            this.privacy = privacy;
        }

        public Integer getPlaces() {
            return places;
        }

        public void setPlaces(Integer places) {
            this.places = places;
        }

        public Integer getRideId() {
            return rideId;
        }

        public void setRideId(Integer rideId) {
            this.rideId = rideId;
        }

        public Integer getRideGroupId() {
            return rideGroupId;
        }

        public void setRideGroupId(Integer rideGroupId) {
            this.rideGroupId = rideGroupId;
        }

        public Integer getDesiredRideId() {
            return desiredRideId;
        }

        public void setDesiredRideId(Integer desiredRideId) {
            this.desiredRideId = desiredRideId;
        }

        public List<FeedComment> getFeedComments() {
            return feedComments;
        }

        public void setFeedComments(List<FeedComment> feedComments) {
            this.feedComments = feedComments;
        }

        public List<FeedLike> getFeedLikes() {
            return feedLikes;
        }

        public void setFeedLikes(List<FeedLike> feedLikes) {
            this.feedLikes = feedLikes;
        }
    }

    /**
     * A comment under a feed item, with its author's id and name and its text. It is Serializable
     * because it travels inside Datum.
     */
    public static class FeedComment implements Serializable {

        /**
         * Has its own fixed serial number for the same reason as Datum's.
         */
        private static final long serialVersionUID = 327872816710897020L;

        @SerializedName("personId")
        @Expose
        private Integer personId;
        @SerializedName("personName")
        @Expose
        private String personName;
        @SerializedName("text")
        @Expose
        private String text;
        /**
         * Kept as received text; nothing here parses it.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }

    /**
     * Only the id of the person who liked the item; a list of these travels inside Datum and must
     * be Serializable like it.
     */
    public static class FeedLike implements Serializable {

        /**
         * Fixed for the same reason as the other serial numbers in this file.
         */
        private static final long serialVersionUID = 860420008000452769L;

        @SerializedName("personId")
        @Expose
        private Integer personId;

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }
    }
}
