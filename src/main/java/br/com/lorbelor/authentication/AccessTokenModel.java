/*
 * Gson model of an OAuth token answer. The field names copy the snake_case JSON keys, and each
 * value is read by its @SerializedName key.
 */
package br.com.lorbelor.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of Google's OAuth token endpoint.
 */
public class AccessTokenModel {

    @SerializedName("access_token")
    @Expose
    private String access_token;
    @SerializedName("token_type")
    @Expose
    private String token_type;
    /**
     * Boxed, so an answer without "expires_in" leaves it null; nothing here turns it into a time.
     */
    @SerializedName("expires_in")
    @Expose
    private Integer expires_in;
    @SerializedName("id_token")
    @Expose
    private String id_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }
}
