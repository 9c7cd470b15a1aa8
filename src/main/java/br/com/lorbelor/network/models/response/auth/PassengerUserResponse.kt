/*
 * Models a passenger user on top of CommonUserResponse. Its only field, isDriver, defaults to
 * false and crosses a Parcel as a single int.
 */
package br.com.lorbelor.network.models.response.auth

import android.os.Parcel
import android.os.Parcelable

data class PassengerUserResponse(
        val isDriver: Boolean = false
) : CommonUserResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDriver) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassengerUserResponse> {
        override fun createFromParcel(parcel: Parcel): PassengerUserResponse {
            return PassengerUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<PassengerUserResponse?> {
            return arrayOfNulls(size)
        }
    }

}
