/*
 * Describes a cancelled departure with whether it was free of charge and its value. Gson maps it
 * from JSON, and it passes between Android components as a Parcelable. CREATOR reads the fields
 * back in the same order that writeToParcel writes them.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class TripPausedDays(
        @SerializedName("departureCancelled")
        val departureCancelled: Date = Date(),
        @SerializedName("timeFreeOfCharge")
        val timeFreeOfCharge: Boolean = false,
        @SerializedName("value")
        val value: Double = 0.0
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<TripPausedDays> = object : Parcelable.Creator<TripPausedDays> {
                override fun createFromParcel(source: Parcel): TripPausedDays =
                    TripPausedDays(
                            departureCancelled = source.readSerializable() as Date,
                            timeFreeOfCharge = source.readInt() != 0,
                            value = source.readDouble()
                    )

                override fun newArray(size: Int): Array<TripPausedDays?> = arrayOfNulls(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeSerializable(departureCancelled)
                // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as
                // true.
                writeInt((if (timeFreeOfCharge) 1 else 0))
                writeDouble(value)
            }
        }
    }
