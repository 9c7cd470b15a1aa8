/*
 * Holds a user's profile, filled by Gson from JSON keys named in the annotations, and passes it
 * between Android components as a Parcelable. The Parcel constructor must read the fields in the
 * same order writeToParcel writes them: the birth date as a Serializable, then six strings.
 * CREATOR lets Android rebuild single instances and arrays from a Parcel. getFullName and
 * firstTwoNames build display names from firstName and lastName.
 */
package br.com.lorbelor.network.models.response.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Profile(

        @SerializedName("birthDate")
        var birthDate: Date = Date(),
        @SerializedName("cellphone")
        val cellphone: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("firstName")
        val firstName: String = "",
        @SerializedName("gender")
        val gender: String = "",
        @SerializedName("lastName")
        val lastName: String = "",
        @SerializedName("photoUrl")
        val photoUrl: String = ""

) : Parcelable {

    /**
     * Rebuilds a Profile from a parcel written by writeToParcel; the Date cast and the non-null
     * assertions hold only for data laid down in that order.
     */
    constructor(parcel: Parcel) : this(
            birthDate = parcel.readSerializable() as Date,
            cellphone = parcel.readString()!!,
            email = parcel.readString()!!,
            firstName = parcel.readString()!!,
            gender = parcel.readString()!!,
            lastName = parcel.readString()!!,
            photoUrl = parcel.readString()!!) {
    }

    fun getFullName(): String {
        return "$firstName $lastName"
    }

    /**
     * Keeps at most the first two names, e.g. firstName "Ana Maria" and lastName "Silva" give "Ana
     * Maria Silva", which splits into three parts and comes back as "Ana Maria".
     */
    fun firstTwoNames(): String {
        val fullName = getFullName().split(" ")

        var firstName = ""
        // With two parts or fewer, e.g. "Ana Silva", the full name is returned unchanged.
        if (fullName.size > 2) {
            // Empty parts from repeated spaces are skipped
            fullName.filter { it.isNotEmpty() }.take(2).forEach { name ->
                firstName += if (firstName.isEmpty()) name else " $name"
            }
        } else {
            firstName = getFullName()
        }
        return firstName
    }

    /**
     * Field order here is the wire format the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(birthDate)
        parcel.writeString(cellphone)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(gender)
        parcel.writeString(lastName)
        parcel.writeString(photoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            return Profile(parcel)
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }
}
