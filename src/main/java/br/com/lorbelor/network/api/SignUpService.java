/*
 * Declares one Retrofit POST to users/signup that sends a UserRequest as the body and yields the
 * HTTP Response with a PassengerUserResponse.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.user.UserRequest;
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SignUpService {

    @POST("users/signup")
    Deferred<Response<PassengerUserResponse>> signUp(@Body UserRequest request);
}
