/*
 * Reads the error body of a failed Retrofit response into an ErrorResponse. On any failure it logs
 * and returns PARSE_ERROR with the HTTP reason phrase.
 */
package br.com.lorbelor.extension

import br.com.lorbelor.network.models.response.ErrorResponse
import br.com.lorbelor.network.models.response.ResponseCodes
import com.google.gson.GsonBuilder
import retrofit2.Response
import timber.log.Timber

fun parseError(response: Response<*>): ErrorResponse {
    return try {
        val gsonBuilder = GsonBuilder()
        val errorBody = response.errorBody()
        // string() consumes the body. A null body passes null to Gson, which returns null.
        val parsed = gsonBuilder.create().fromJson(errorBody?.string(), ErrorResponse::class.java)
        // an empty error body is reported as a parse error
        requireNotNull(parsed) { "gson.fromJson(json, ErrorResponse::class.java)" }
        parsed
    } catch (e: Exception) {
        Timber.e(e, response.errorBody().toString())
        val responseCodes = ResponseCodes.PARSE_ERROR
        val message = response.message()
        ErrorResponse(responseCodes, message)
    }
}
