/*
 * A Gson-mapped body of the testimony reaction response: a top-level code and status plus a nested
 * Data object with the creation time, both reaction counts and the user's own reaction. Fields
 * marked with SerializedName take their JSON keys from it, and each has a plain getter and setter.
 * ProfileAboutTestimony reads only the two counts from Data.
 */
package br.com.lorbelor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileTestimonyLikeModel {

    /**
     * Boxed types are used throughout, so a key missing from the JSON leaves the field null
     * instead of 0 or false.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("status")
    @Expose
    private String status;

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

    /**
     * @return The data
     */
    public Data getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }


    public class Data {

        /**
         * Kept as the raw string from the server; it is not parsed here.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        @SerializedName("positiveReactionCount")
        @Expose
        private Integer positiveReactionCount;
        @SerializedName("negativeReactionCount")
        @Expose
        private Integer negativeReactionCount;
        /**
         * Three-state like the testimony's own flag: true for a like, false for a dislike, null
         * for none. The fragment repaints its icons from the value it sent and does not read this
         * field.
         */
        @SerializedName("positiveReacted")
        @Expose
        private Boolean positiveReacted;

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
         * @return The positiveReactionCount
         */
        public Integer getPositiveReactionCount() {
            return positiveReactionCount;
        }

        /**
         * @param positiveReactionCount The positiveReactionCount
         */
        public void setPositiveReactionCount(Integer positiveReactionCount) {
            this.positiveReactionCount = positiveReactionCount;
        }

        /**
         * @return The negativeReactionCount
         */
        public Integer getNegativeReactionCount() {
            return negativeReactionCount;
        }

        /**
         * @param negativeReactionCount The negativeReactionCount
         */
        public void setNegativeReactionCount(Integer negativeReactionCount) {
            this.negativeReactionCount = negativeReactionCount;
        }

        /**
         * @return The positiveReacted
         */
        public Boolean getPositiveReacted() {
            return positiveReacted;
        }

        /**
         * @param positiveReacted The positiveReacted
         */
        public void setPositiveReacted(Boolean positiveReacted) {
            this.positiveReacted = positiveReacted;
        }

    }
}
