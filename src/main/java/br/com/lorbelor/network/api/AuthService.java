/*
 * Declares Retrofit calls for sign-in, sign-in through a named service, sign-out and password
 * reset, each yielding a Deferred HTTP Response.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.auth.ResetPasswordRequest;
import br.com.lorbelor.network.models.request.auth.SignInRequest;
import br.com.lorbelor.network.models.request.tracker.RoleType;
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthService {
    @POST("auth/signin")
    Deferred<Response<PassengerUserResponse>> signIn(@Body SignInRequest request);

    /**
     * serviceType fills the {serviceName} segment; Retrofit URL-encodes it and rejects a null
     * value.
     */
    @POST("auth/signin/{serviceName}")
    Deferred<Response<PassengerUserResponse>> signInWithService(
            @Body SignInRequest request,
            @Path("serviceName") String serviceType);

    @POST("auth/signout")
    Deferred<Response<Object>> signOut();

    /**
     * The role becomes the path segment through Retrofit's string conversion, which is toString
     * unless a converter is registered.
     */
    @POST("auth/password/reset/{userRole}")
    Deferred<Response<Object>> resetPassword(
            @Body ResetPasswordRequest request,
            @Path("userRole") RoleType roleType);
}
