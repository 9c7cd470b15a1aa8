package br.com.lorbelor.network.models.response.paymentmethod

import com.google.gson.annotations.SerializedName

/**
 * What the server tells of a card: the masked number to display and the holder's name.
 */
data class CreditCardData(
    @SerializedName("displayNumber")
    val displayNumber: String = "",
    @SerializedName("holderName")
    val holderName: String = ""
)
