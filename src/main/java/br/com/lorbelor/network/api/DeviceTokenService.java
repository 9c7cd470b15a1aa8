package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.token.DeviceTokenRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceTokenService {
    /**
     * The Unit type means a successful reply has no body to read.
     */
    @POST("notifications/device/token")
    Object registerDeviceToken(@Body DeviceTokenRequest request,
            Continuation<? super Response<Unit>> continuation);

    /**
     * No request body; the reply body is read as a String.
     */
    @POST("auth/token/renew")
    Object renewToken(Continuation<? super Response<String>> continuation);
}
