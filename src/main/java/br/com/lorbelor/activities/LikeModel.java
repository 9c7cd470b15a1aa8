/*
 * Gson model of the answer to a like or unlike: the usual code and status envelope around the
 * item's new like state.
 */
package br.com.lorbelor.activities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of a like or unlike of a feed.
 */
public class LikeModel {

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

    /**
     * hasLike and likeCount use the same names as in a feed item, so the answer's values can
     * overwrite the ones shown for that item.
     */
    public static class Data {

        /**
         * Boxed, so a missing key reads as null rather than false.
         */
        @SerializedName("hasLike")
        @Expose
        private Boolean hasLike;
        @SerializedName("likeCount")
        @Expose
        private Integer likeCount;

        public Boolean getHasLike() {
            return hasLike;
        }

        public void setHasLike(Boolean hasLike) {
            this.hasLike = hasLike;
        }

        public Integer getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(Integer likeCount) {
            this.likeCount = likeCount;
        }
    }
}
