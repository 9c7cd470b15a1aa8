package br.com.lorbelor.network.models.response.paymentmethod

import com.google.gson.annotations.SerializedName

/**
 * A payment method of the user: a credit card, its validation status and whether it is the default.
 * The id addresses it in delete and set-default calls.
 */
data class PaymentMethodResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("status")
    val status: PaymentMethodStatus = PaymentMethodStatus.PENDING,
    @SerializedName("setAsDefault")
    val setAsDefault: Boolean = false,
    @SerializedName("creditCardData")
    val creditCardData: CreditCardData = CreditCardData()
)
