/*
 * Maps delivery status strings from response JSON to constants through @SerializedName, with each
 * JSON string equal to its constant name.
 */
package br.com.lorbelor.network.models.response.trip;

import com.google.gson.annotations.SerializedName;

public enum DeliveryStatus {
    @SerializedName("CREATED") CREATED,
    @SerializedName("SUCCESS") SUCCESS,
    @SerializedName("FAILED") FAILED,
    @SerializedName("OUT_TO_DELIVERY") OUT_TO_DELIVERY,
    @SerializedName("ALL") ALL
}
