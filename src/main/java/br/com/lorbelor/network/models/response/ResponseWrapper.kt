package br.com.lorbelor.network.models.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every reply body: {"data": <T>, "message": "..."}.
 */
data class ResponseWrapper<T>(
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("message")
    val message: String? = null
)
