/*
 * Holds the JSON envelope of a response whose only payload is an id. Gson fills code, status and
 * data from the keys named in @SerializedName, and getData().getId() yields the id. The boxed
 * fields stay null when their key is absent, so a response without data makes getData() return
 * null rather than an empty Data.
 */
package br.com.lorbelor.simplePojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of calls that only succeed or fail; data.id is the id of what was created.
 */
public class SimplePojoModel {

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

        @SerializedName("id")
        @Expose
        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
