/*
 * Models a driver's user data (CPF, license, license expiration and vehicle) on top of
 * CommonUserResponse and writes it into a Parcel. The Parcel constructor reads the fields back in
 * the same fixed order. The vehicle is written inline by its own writeToParcel. It is read back
 * through the creator that kotlinx.parcelize resolves for VehicleResponse.
 */
package br.com.lorbelor.network.models.response.auth

import android.os.Parcel
import android.os.Parcelable

import br.com.lorbelor.network.models.response.vehicle.VehicleResponse

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import java.util.Date

data class DriverUserResponse constructor(
        val isDriver: Boolean = true,
        @SerializedName("cpf") val cpf: String = "",
        @SerializedName("license") val license: String = "",
        @SerializedName("licenseExpiration") val licenseExpiration: Date = Date(),
        @SerializedName("vehicle") val vehicle: VehicleResponse = VehicleResponse()
) : CommonUserResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            parcelableCreator<VehicleResponse>().createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans cross the Parcel as 1 or 0, and any nonzero value is read back as true.
        parcel.writeInt(if (isDriver) 1 else 0)
        parcel.writeString(cpf)
        parcel.writeString(license)
        parcel.writeSerializable(licenseExpiration)
        vehicle.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverUserResponse> {
        override fun createFromParcel(parcel: Parcel): DriverUserResponse {
            return DriverUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<DriverUserResponse?> {
            return arrayOfNulls(size)
        }
    }

}
