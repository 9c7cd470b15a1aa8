/*
 * Gson model of a members reply: the usual code and status envelope around a list of Datum, one
 * per member, each with id, name, photo and join time.
 */
package br.com.lorbelor.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group; inGroupSinceDate is epoch milliseconds.
 */
public class GroupMembersModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as an empty list, so a reply without "data" iterates as no members; an explicit null
     * still overwrites it.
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

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {

        /**
         * Boxed, unlike the primitive ids in the other group models, so a missing id is null
         * rather than 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        /**
         * Null when absent; a value of 86400000 is one day after the epoch.
         */
        @SerializedName("inGroupSinceDate")
        @Expose
        private Long inGroupSinceDate;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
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

        public Long getInGroupSinceDate() {
            return inGroupSinceDate;
        }

        public void setInGroupSinceDate(Long inGroupSinceDate) {
            this.inGroupSinceDate = inGroupSinceDate;
        }
    }
}
