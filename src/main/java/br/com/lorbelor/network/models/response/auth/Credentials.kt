/*
 * Wraps the OAuth token string returned by the server and passes it through a Parcel as a single
 * string.
 */
package br.com.lorbelor.network.models.response.auth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Credentials(
        @SerializedName("oauthToken") val oauthToken: String = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oauthToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Credentials> {
        override fun createFromParcel(parcel: Parcel): Credentials {
            return Credentials(parcel)
        }

        override fun newArray(size: Int): Array<Credentials?> {
            return arrayOfNulls(size)
        }
    }
}
