/*
 * Holds an upload reply as Gson fills it: a numeric code, a status text and one string payload,
 * each null when its key is absent.
 */
package br.com.lorbelor.groups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of an image upload: data is the URL of the image.
 */
public class ImageUploadModel {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A JSON object under this key makes Gson throw JsonSyntaxException, while a number is read as
     * its text.
     */
    @SerializedName("data")
    @Expose
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
