/*
 * Describes whether a region is available, as a status plus optional extra region information, and
 * parcels it as the status constant's name, then an int presence flag and, when present, the extra
 * info's own fields.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RegionAvailability(
    @SerializedName("status")
    var status: AvailabilityTypes = AvailabilityTypes.UNAVAILABLE,
    @SerializedName("extraInfo")
    var regionExtraInfo: RegionExtraInfo? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(status.name)
        // Copied into a local so the null check can smart-cast it, since Kotlin does not
        // smart-cast a var property directly.
        val regionExtraInfo = regionExtraInfo
        if (regionExtraInfo == null) {
            // Flag 0 means no extra info follows; the creator reads this int to decide whether to
            // call RegionExtraInfo.CREATOR.
            writeInt(0)
        } else {
            writeInt(1)
            regionExtraInfo.writeToParcel(dest, 0)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegionAvailability> {
            override fun createFromParcel(source: Parcel): RegionAvailability = RegionAvailability(
                AvailabilityTypes.valueOf(source.readString()!!),
                if (source.readInt() == 0)
                    null
                else
                    RegionExtraInfo.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<RegionAvailability?> = arrayOfNulls(size)
        }
    }
}
