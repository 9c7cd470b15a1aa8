/*
 * Gson model of a list of groups, each Datum carrying id, name, photo, privacy and whether the
 * user belongs to the group. Both the envelope and Datum implement Serializable, so the whole
 * reply can go into a Bundle or Intent as a Serializable extra.
 */
package br.com.lorbelor.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups near a place, or resembling a group being created (error 3010 answers this too).
 */
public class GroupNewModel implements Serializable {

    /**
     * Declared explicitly so that the stream version stays fixed instead of being computed from
     * the shape of the class.
     */
    private static final long serialVersionUID = 525594554703267664L;

    /**
     * A primitive here, so an absent code reads as 0.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Defaults to an ArrayList, which is Serializable; a list set through setData must also be
     * serializable for the reply to serialize.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum implements Serializable {

        private static final long serialVersionUID = 728188084266607890L;

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("groupPrivacy")
        @Expose
        private Integer groupPrivacy;
        /**
         * Boxed Boolean: null when the server leaves it out, which is distinct from false.
         */
        @SerializedName("isMember")
        @Expose
        private Boolean isMember;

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

        public Integer getGroupPrivacy() {
            return groupPrivacy;
        }

        public void setGroupPrivacy(Integer groupPrivacy) {
            this.groupPrivacy = groupPrivacy;
        }

        public Boolean getIsMember() {
            return isMember;
        }

        public void setIsMember(Boolean isMember) {
            this.isMember = isMember;
        }
    }
}
