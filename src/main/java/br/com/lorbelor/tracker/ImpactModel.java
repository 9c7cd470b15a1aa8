/*
 * Holds a JSON response envelope (code, status, data) whose data carries two impact values as
 * ready-made texts. Gson maps each field from the key in its @SerializedName, and callers reach
 * the texts through getData(). Nothing here parses a number out of the texts.
 */
package br.com.lorbelor.tracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pollution a person or group saved, and Lorbelor's total (texts such as "12 kg").
 */
public class ImpactModel {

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

    public static class Data {

        /**
         * A String, not a number, because the value arrives with its unit; a missing impact key
         * leaves it null.
         */
        @SerializedName("impact")
        @Expose
        private String impact;
        @SerializedName("lorbelorImpact")
        @Expose
        private String lorbelorImpact;

        public String getImpact() {
            return impact;
        }

        public void setImpact(String impact) {
            this.impact = impact;
        }

        public String getLorbelorImpact() {
            return lorbelorImpact;
        }

        public void setLorbelorImpact(String lorbelorImpact) {
            this.lorbelorImpact = lorbelorImpact;
        }
    }
}
