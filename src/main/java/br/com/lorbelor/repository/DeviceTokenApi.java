package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.token.DeviceTokenRequest;
import br.com.lorbelor.network.models.response.Result;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeviceTokenApi {

    /**
     * The Result holds kotlin Unit, so it carries no payload beyond success or failure.
     */
    @Nullable Object registerDeviceToken(
            DeviceTokenRequest deviceTokenRequest,
            Continuation<? super Result<Unit>> cont
    );

    @Nullable Object getDeviceToken(
        @NonNull Continuation<? super Result<String>> cont
    );

}
