/*
 * Gson reads this vehicle record from JSON fields with the same names, and it passes between
 * Android components as a Parcelable. Every field has a default of zero, empty or gasoline, which
 * fills any field the JSON leaves out.
 */
package br.com.lorbelor.network.models.response.vehicle

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VehicleResponse(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("color")
    val color: String = "",

    @SerializedName("plate")
    val plate: String = "",

    @SerializedName("places")
    val places: Int = 0,

    @SerializedName("vehicleYearId")
    val vehicleYearId: Int = 0,

    @SerializedName("fuelType")
    val fuelType: VehicleFuelType = VehicleFuelType.GASOLINE,

    @SerializedName("name")
    val name: String = ""

): Parcelable
