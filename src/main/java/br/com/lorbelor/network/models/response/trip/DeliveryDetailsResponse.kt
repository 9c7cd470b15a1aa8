/*
 * Holds a trip's delivery details mapped by Gson, including an optional nested
 * DeliveryOrderResponse, and moves them through an Android Parcel. Several keys also accept an
 * alternate JSON spelling on input. writeToParcel writes the values in declaration order and
 * createFromParcel reads them in that same order, so the two must change together. The nested
 * order writes and reads its own fields.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryDetailsResponse(
    @SerializedName("cpf") val cpf: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("partner") val partner: String = "",
    @SerializedName("payment") val payment: String = "",
    @SerializedName(value = "cellphone", alternate = ["cellphone_"]) val cellphone: String = "",
    @SerializedName(value = "complement", alternate = ["complemento"]) val complement: String = "",
    @SerializedName("notes") val notes: String? = null,
    @SerializedName(value = "msgid", alternate = ["MSGID"]) val msgid: String = "",
    @SerializedName("amount") val amount: Int = 1,
    @SerializedName("actionOnDelivery") val actionOnDelivery: DeliveryActionResponse = DeliveryActionResponse.NONE,
    @SerializedName("order") val order: DeliveryOrderResponse? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cpf)
        parcel.writeString(name)
        parcel.writeString(partner)
        parcel.writeString(payment)
        parcel.writeString(cellphone)
        parcel.writeString(complement)
        // notes is the only nullable string: writeString accepts null and it is read back without
        // !!, while the other strings are non-null and can be asserted on read.
        parcel.writeString(notes)
        parcel.writeString(msgid)
        parcel.writeInt(amount)
        parcel.writeString(actionOnDelivery.name)
        // A 1 or 0 marker comes before the optional order so the reader knows whether nested
        // fields follow. When the order is null, only the 0 is written.
        order?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryDetailsResponse {
            return DeliveryDetailsResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                DeliveryActionResponse.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) DeliveryOrderResponse.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DeliveryDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
