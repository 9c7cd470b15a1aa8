/*
 * Declares one Retrofit PUT to users/profiles that sends a string-to-string map as the body and
 * yields a PassengerUserResponse.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;

import java.util.Map;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface UserProfileService {
    @PUT("users/profiles")
    Deferred<Response<PassengerUserResponse>> updateProfile(@Body Map<String, String> map);
}
