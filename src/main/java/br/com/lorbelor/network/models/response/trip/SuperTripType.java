/*
 * Maps the super trip shape strings in response JSON to three constants through @SerializedName.
 */
package br.com.lorbelor.network.models.response.trip;

import com.google.gson.annotations.SerializedName;

public enum SuperTripType {
    @SerializedName("MANY_TO_ONE") MANY_TO_ONE,
    @SerializedName("ONE_TO_MANY") ONE_TO_MANY,
    @SerializedName("MANY_TO_MANY") MANY_TO_MANY
}
