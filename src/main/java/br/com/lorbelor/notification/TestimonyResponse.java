/*
 * Gson maps a reply made of code, status and one data object onto this class and its nested Data,
 * binding each field to the key in its @SerializedName. The outer fields describe the reply, and
 * Data holds the testimony itself. The getters and setters pass values through without checks or
 * conversion.
 */
package br.com.lorbelor.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A testimony waiting for approval.
 */
public class TestimonyResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data key or sends it as null, so callers check it before reading
     * the testimony.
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
         * The id is a String here, while the friend and city models use an int, so it is compared
         * as text.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("personName")
        @Expose
        private String personName;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("photo")
        @Expose
        private String photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
