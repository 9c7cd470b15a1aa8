package br.com.lorbelor.network.models.response

import com.google.gson.annotations.SerializedName

/**
 * Body of an error reply: {"code": "<ResponseCodes value>", "message": "..."}.
 */
data class ErrorResponse(
    @SerializedName("code")
    val code: ResponseCodes = ResponseCodes.ERROR_CODE_NOT_FOUND,
    @SerializedName("message")
    val message: String = ""
)
