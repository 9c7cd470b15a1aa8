/*
 * Gson model of a group-list reply: a code and status envelope around a list of Datum entries.
 * Only Datum implements Serializable, so single groups can be passed on as extras, while the
 * envelope itself cannot be serialized that way.
 */
package br.com.lorbelor.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups.
 */
public class GroupsModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Empty by default, so a reply with no "data" key gives an empty list.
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

    public static class Datum implements Serializable {

        /**
         * A fixed stream version for the Java serialization of Datum, not recomputed when its
         * fields change.
         */
        private static final long serialVersionUID = 854851378110046469L;

        /**
         * Primitive id, 0 when absent.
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
        @SerializedName("groupPrivacy")
        @Expose
        private Integer groupPrivacy;
        /**
         * Boxed count, null when absent rather than 0.
         */
        @SerializedName("memberCount")
        @Expose
        private Integer memberCount;
        /**
         * The getter is isMember but returns a boxed Boolean, so a missing value yields null, not
         * false.
         */
        @SerializedName("member")
        @Expose
        private Boolean member;
        /**
         * Primitive boolean, so a missing or null "checked" key leaves false; setChecked changes
         * it on the parsed object.
         */
        @SerializedName("checked")
        @Expose
        private boolean checked;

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

        public Integer getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(Integer memberCount) {
            this.memberCount = memberCount;
        }

        public Boolean isMember() {
            return member;
        }

        public void setMember(Boolean member) {
            this.member = member;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
