/*
 * Declares a Retrofit PUT that sends a map of field names to lists of strings as the registrations
 * body, and a GET for registration status.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.response.registration.RegistrationResponse;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface RegistrationService {
    @PUT("registrations")
    Deferred<Response<Object>> updateRegistration(@Body Map<String, List<String>> imageFields);

    @GET("registrations/status")
    Deferred<Response<RegistrationResponse>> getRegistrationStatus();
}
