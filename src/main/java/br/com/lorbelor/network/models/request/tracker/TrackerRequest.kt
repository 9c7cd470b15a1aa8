/*
 * Tracking update body: user id, driver flag, direction, location and timestamp string, defaulting
 * to zero, false, an empty location and an empty string.
 */
package br.com.lorbelor.network.models.request.tracker

import com.google.gson.annotations.SerializedName

data class TrackerRequest(
        @SerializedName("userId")
        val userId: Long = 0L,
        @SerializedName("isDriver")
        val isDriver: Boolean = false,
        @SerializedName("direction")
        val direction: Float = 0f,
        @SerializedName("location")
        val location: Location = Location(),
        @SerializedName("timestamp")
        val timeStamp: String  = ""
)
