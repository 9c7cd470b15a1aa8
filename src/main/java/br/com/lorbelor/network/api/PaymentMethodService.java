/*
 * Declares Retrofit calls on users/accounts/payment to add a card, delete a payment method, make
 * one the default, and list them with first and max as query parameters.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest;
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentMethodService {

    @POST("users/accounts/payment")
    Deferred<Response<PaymentMethodResponse>> addPaymentMethod(@Body CardRegisterRequest request);

    /**
     * Retrofit URL-encodes id into the {paymentMethodId} segment and throws if it is null;
     * setDefaultPaymentMethod treats its id the same way.
     */
    @DELETE("users/accounts/payment/{paymentMethodId}")
    Deferred<Response<Object>> deletePaymentMethod(@Path("paymentMethodId") String id);

    @PUT("users/accounts/payment/{paymentMethodId}/default")
    Deferred<Response<Object>> setDefaultPaymentMethod(@Path("paymentMethodId") String id);

    @GET("users/accounts/payment/all")
    Deferred<Response<List<PaymentMethodResponse>>> getPaymentMethods(
            @Query("first") int first,
            @Query("max") int max);
}
