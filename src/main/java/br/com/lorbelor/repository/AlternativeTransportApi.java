package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.transport.AlternativeTransportRequest;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.transport.AlternativeTransportResponse;

import kotlin.coroutines.Continuation;

public interface AlternativeTransportApi {

    /**
     * Both methods yield an AlternativeTransportResponse; the read takes no parameters, the
     * request sends an AlternativeTransportRequest.
     */
    @Nullable Object getAlternativeTransport(
            @NonNull Continuation<? super Result<AlternativeTransportResponse>> cont
    );


    @Nullable Object requestAlternativeTransport(
            @NonNull AlternativeTransportRequest request,
            @NonNull Continuation<? super Result<AlternativeTransportResponse>> cont
    );

}
