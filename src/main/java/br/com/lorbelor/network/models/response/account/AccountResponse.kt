/*
 * Holds an account's balance, payment-method flag and transaction history as parsed by Gson, and
 * moves it through an Android Parcel. The history is written inline after a count, each entry
 * using History's own parcel methods. The Parcel constructor must therefore read the fields in
 * exactly the order writeToParcel writes them.
 */
package br.com.lorbelor.network.models.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountResponse constructor(
        @SerializedName("balance") val balance: Double = 0.0,
        @SerializedName("hasPaymentMethod") val hasPaymentMethod: Boolean = false,
        @SerializedName("history") val history: List<History> = emptyList()
) : Parcelable {

    /**
     * Reads the count, then that many History entries in turn; a count of zero or below gives an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readInt() != 0,
            mutableListOf<History>().apply {
                parcel.readInt().takeIf { it > 0 }?.let {
                    var size = it
                    while (size != 0) {
                        add(History.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeInt(if (hasPaymentMethod) 1 else 0)
        // The size prefix tells the reader how many History records follow; for example, 3 is
        // followed by three records.
        parcel.writeInt(history.size)
        history.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountResponse> {
        override fun createFromParcel(parcel: Parcel): AccountResponse {
            return AccountResponse(parcel)
        }

        override fun newArray(size: Int): Array<AccountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
