/*
 * Gson model of a group-detail reply: an envelope with code, status and a data object. That data
 * object holds the group's own fields, one nested Address and the list of Member entries. Every
 * field carries both @SerializedName and @Expose, so it maps to its JSON key whether or not the
 * Gson instance filters on @Expose. Getters and setters pass the stored references, so editing the
 * list returned by getMembers changes this model.
 */
package br.com.lorbelor.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One group with its members. groupPrivacy: 0 private, 1 by approval, 2 e-mail domain, 3 open, 4 login
 * and password.
 */
public class GroupDetailModel {

    /**
     * Boxed, so null tells an absent code apart from zero.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "data" key.
     */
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
         * Primitive int: a missing or null id leaves 0, while the boxed fields below stay null.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Boxed Integer, so it reads as null when absent, not 0.
         */
        @SerializedName("groupPrivacy")
        @Expose
        private Integer groupPrivacy;
        @SerializedName("userField")
        @Expose
        private String userField;
        @SerializedName("passwordField")
        @Expose
        private String passwordField;
        @SerializedName("address")
        @Expose
        private Address address;
        /**
         * A missing "members" key leaves this empty list, because Gson keeps the initializer run
         * by the implicit no-arg constructor; an explicit JSON null replaces it with null.
         */
        @SerializedName("members")
        @Expose
        private List<Member> members = new ArrayList<>();

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getGroupPrivacy() {
            return groupPrivacy;
        }

        public void setGroupPrivacy(Integer groupPrivacy) {
            this.groupPrivacy = groupPrivacy;
        }

        public String getUserField() {
            return userField;
        }

        public void setUserField(String userField) {
            this.userField = userField;
        }

        public String getPasswordField() {
            return passwordField;
        }

        public void setPasswordField(String passwordField) {
            this.passwordField = passwordField;
        }

        public Address getAddress() {
            return address;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public List<Member> getMembers() {
            return members;
        }

        /**
         * Stores the given list as it is, null included, replacing the default empty list.
         */
        public void setMembers(List<Member> members) {
            this.members = members;
        }
    }

    /**
     * Location of the group; latitude and longitude are boxed Doubles, so either can be null when
     * the server omits it, and the whole address is null when its key is absent.
     */
    public static class Address {

        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("latitude")
        @Expose
        private Double latitude;
        @SerializedName("longitude")
        @Expose
        private Double longitude;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * One member as listed in the detail reply; personId is boxed and may be null.
     */
    public static class Member {

        @SerializedName("personId")
        @Expose
        private Integer personId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;

        public Integer getPersonId() {
            return personId;
        }

        public void setPersonId(Integer personId) {
            this.personId = personId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
