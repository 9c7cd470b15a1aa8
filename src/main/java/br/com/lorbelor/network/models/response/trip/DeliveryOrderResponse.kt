/*
 * Holds the document data for a delivery order, mapped by Gson, where order and sender also accept
 * the keys Pedido and Remetente. Its five strings are written and read in one fixed sequence.
 * DeliveryDetailsResponse writes this data inline at the end of its own parcel, so this sequence
 * also sets the tail of that parcel.
 */
package br.com.lorbelor.network.models.response.trip

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryOrderResponse(
    @SerializedName(value = "nf") val nf: String = "",
    @SerializedName(value = "cte") val cte: String = "",
    @SerializedName(value = "cnpj") val cnpj: String = "",
    @SerializedName(value = "order", alternate = ["Pedido"]) val order: String = "",
    @SerializedName(value = "sender", alternate = ["Remetente"]) val sender: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nf)
        parcel.writeString(cte)
        parcel.writeString(cnpj)
        parcel.writeString(order)
        parcel.writeString(sender)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryOrderResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryOrderResponse {
            return DeliveryOrderResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryOrderResponse?> {
            return arrayOfNulls(size)
        }
    }
}
