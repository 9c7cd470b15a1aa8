/*
 * Maps a trip availability string from response JSON to one of three constants through
 * @SerializedName.
 */
package br.com.lorbelor.network.models.response.trip;

import com.google.gson.annotations.SerializedName;

public enum AvailabilityTypes {
    @SerializedName("UNAVAILABLE") UNAVAILABLE,
    @SerializedName("UNDER_STUDY") UNDER_STUDY,
    @SerializedName("AVAILABLE") AVAILABLE
}
