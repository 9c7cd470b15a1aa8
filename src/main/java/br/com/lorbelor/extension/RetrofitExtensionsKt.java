package br.com.lorbelor.extension;

import br.com.lorbelor.network.models.response.ErrorResponse;
import br.com.lorbelor.network.models.response.ResponseCodes;

import com.google.gson.GsonBuilder;

import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class RetrofitExtensionsKt {
    /**
     * Never throws. A missing body, malformed JSON or a read failure all produce PARSE_ERROR with
     * the HTTP status message.
     */
    public static final ErrorResponse parseError(Response<?> response) {
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            ResponseBody errorBody = response.errorBody();
            // string() consumes the error body and it can be read only once. So the log below
            // prints the body object, not its content.
            Object parsed = gsonBuilder.create().fromJson(errorBody != null ? errorBody.string() : null, ErrorResponse.class);
            // an empty error body is reported as a parse error
            Objects.requireNonNull(parsed, "gson.fromJson(json, ErrorResponse::class.java)");
            return (ErrorResponse) parsed;
        } catch (Exception e) {
            o.a.a.d(e, String.valueOf(response.errorBody()));
            ResponseCodes responseCodes = ResponseCodes.PARSE_ERROR;
            String message = response.message();
            return new ErrorResponse(responseCodes, message, null, 4, null);
        }
    }
}
