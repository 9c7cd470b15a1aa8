/*
 * Gson request body for registering a payment card; every field is a nullable string defaulting to
 * null.
 */
package br.com.lorbelor.network.models.request.paymentmethod

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property cardNumber is written under the JSON key pan.
 */
data class CardRegisterRequest (
    @SerializedName("pan") var cardNumber: String? = null,
    @SerializedName("cvv") var cvv: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("lastName") var lastName: String? = null,
    @SerializedName("month") var month: String? = null,
    @SerializedName("year") var year: String? = null
)
