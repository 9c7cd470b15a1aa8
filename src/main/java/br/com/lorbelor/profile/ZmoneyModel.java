/*
 * Gson reads a reply whose data object holds a single newValue integer into this object and its
 * nested Data. The class stores the values and does not compute a balance.
 */
package br.com.lorbelor.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The zMoney balance.
 */
public class ZmoneyModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no data. The newValue inside it is a boxed Integer that is null when
     * missing, so reading the balance takes two checks.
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

        @SerializedName("newValue")
        @Expose
        private Integer newValue;

        public Integer getNewValue() {
            return newValue;
        }

        public void setNewValue(Integer newValue) {
            this.newValue = newValue;
        }
    }
}
