package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.request.transport.AlternativeTransportRequest;
import br.com.lorbelor.network.models.response.transport.AlternativeTransportResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The trailing Continuation makes each method a Kotlin suspend call for Retrofit, so callers
 * invoke it from coroutines.
 */
public interface TransportService {
    @GET("trips/transport/default")
    Object fetchDefaultTransport(Continuation<? super Response<AlternativeTransportResponse>> continuation);

    @POST("trips/transport")
    Object updateTransport(@Body AlternativeTransportRequest request,
            Continuation<? super Response<AlternativeTransportResponse>> continuation);
}
