/*
 * Gson model of the purchase reply: the code/status envelope whose data is a single object rather
 * than a list, holding one code string.
 */
package br.com.lorbelor.changeZmoney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of a purchase: the security code of the voucher.
 */
public class PurchaseResponse {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * No default instance: a reply without data, or with data null, leaves getData returning null,
     * so check it before calling getCodeSecurity.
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

        @SerializedName("codeSecurity")
        @Expose
        private String codeSecurity;

        public String getCodeSecurity() {
            return codeSecurity;
        }

        public void setCodeSecurity(String codeSecurity) {
            this.codeSecurity = codeSecurity;
        }
    }
}
