/*
 * Holds a trip cost result whose fields Gson fills from the JSON keys named in @SerializedName,
 * and lets it pass between Android components as a Parcelable. writeToParcel writes the fields in
 * a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must
 * change together. Each nullable id or type is preceded by a 1 or 0 marker int that says whether a
 * value follows.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TripCostResponse(
        @SerializedName("distance")
        val distance: Int = 0,
        @SerializedName("duration")
        val duration: Int = 0,
        @SerializedName("encodedPath")
        val encodedPath: String = "",
        @SerializedName("priceLorbelor")
        val priceLorbelor: Double = 0.0,
        @SerializedName("priceApps")
        val priceApps: Double = 0.0,
        @SerializedName("specialPlaceId")
        val specialPlaceId: Int?,
        @SerializedName("specialPlaceRecomendationsAndTips")
        val specialPlaceTips: String?,
        @SerializedName("specialPlaceType")
        val specialPlaceType: TripType?,
        @SerializedName("specialPlaceTitle")
        val specialPlaceTitle: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TripCostResponse> = object : Parcelable.Creator<TripCostResponse> {
            // Reads in exactly the order writeToParcel wrote, because one misplaced read shifts
            // every value after it.
            override fun createFromParcel(source: Parcel): TripCostResponse =
                TripCostResponse(
                        distance = source.readInt(),
                        duration = source.readInt(),
                        encodedPath = source.readString()!!,
                        priceLorbelor = source.readDouble(),
                        priceApps = source.readDouble(),
                        specialPlaceId = source.run { if (readInt() != 0) readInt() else null },
                        specialPlaceTips = source.readString(),
                        specialPlaceType = source.run { if (readInt() != 0) TripType.valueOf(source.readString()!!) else null },
                        specialPlaceTitle = source.readString()
                )

            override fun newArray(size: Int): Array<TripCostResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(distance)
            writeInt(duration)
            writeString(encodedPath)
            writeDouble(priceLorbelor)
            writeDouble(priceApps)
            // Inside run the receiver is the Int, so writeInt still resolves to dest. Writes 1 and
            // the id when one is present, and only 0 otherwise.
            specialPlaceId?.run {
                writeInt(1)
                writeInt(specialPlaceId)
            } ?: writeInt(0)
            writeString(specialPlaceTips)
            specialPlaceType?.run {
                writeInt(1)
                // Writes the constant's name so that createFromParcel can look it up with valueOf.
                writeString(specialPlaceType.name)
            } ?: writeInt(0)
            writeString(specialPlaceTitle)
        }
    }
}
