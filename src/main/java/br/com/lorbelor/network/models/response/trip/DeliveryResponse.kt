/*
 * Holds a delivery's details and status, read from the JSON keys "details" and "status", and
 * writes them to an Android parcel in that order: the details' own fields first, then the status
 * constant's name.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryResponse(
    @SerializedName("details")
    val details: DeliveryDetailsResponse,
    @SerializedName("status")
    val status: DeliveryStatus = DeliveryStatus.CREATED
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The details are written through their own writeToParcel, so createFromParcel must read
        // them with the details class's CREATOR before reading the status string.
        details.writeToParcel(this, 0)
        writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryResponse> {
            override fun createFromParcel(source: Parcel): DeliveryResponse = DeliveryResponse(
                DeliveryDetailsResponse.CREATOR.createFromParcel(source),
                DeliveryStatus.valueOf(source.readString()!!)
            )
            override fun newArray(size: Int): Array<DeliveryResponse?> = arrayOfNulls(size)
        }
    }
}
