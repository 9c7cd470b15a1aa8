/*
 * Carries the result of a phone registration call: an optional message and an optional cellphone
 * validation id, parsed by Gson and passed between components as a Parcelable. The nullable id
 * goes into the parcel behind an int presence flag.
 */
package br.com.lorbelor.network.models.response.misc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneRegisterResponse(@SerializedName("msg")
val msg: String? = null,
         @SerializedName("cellphoneValidId")
         val cellphoneValidId: Int? = null) : Parcelable {
    /**
     * The flag int is read first and the id int only when it is nonzero; e.g. id 42 is written as
     * 1 then 42, while a null id is written as 0 alone and read back as null.
     */
    constructor(parcel: Parcel) : this(
            msg = parcel.readString(),
            cellphoneValidId = if (parcel.readInt() != 0) parcel.readInt() else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        // A presence flag precedes the optional id
        val validId = cellphoneValidId
        if (validId != null) {
            parcel.writeInt(1)
            parcel.writeInt(validId)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneRegisterResponse> {
        override fun createFromParcel(parcel: Parcel): PhoneRegisterResponse {
            return PhoneRegisterResponse(parcel)
        }

        override fun newArray(size: Int): Array<PhoneRegisterResponse?> {
            return arrayOfNulls(size)
        }
    }
}
