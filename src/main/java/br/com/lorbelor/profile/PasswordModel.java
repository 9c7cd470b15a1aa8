/*
 * Gson reads a reply whose data key is a single boolean into this class, and the getters return
 * the values unchanged.
 */
package br.com.lorbelor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the account has a password.
 */
public class PasswordModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A primitive boolean, so a missing or null data key leaves it false, and false can also mean
     * no answer.
     */
    @SerializedName("data")
    @Expose
    private boolean data;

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

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
