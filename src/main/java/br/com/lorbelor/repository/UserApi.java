package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.user.UserRequest;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;

import kotlin.coroutines.Continuation;

public interface UserApi {
    /**
     * The Result holds a PassengerUserResponse, the same type signIn returns.
     */
    @Nullable Object updateUser(
            UserRequest userRequest,
            @NonNull Continuation<? super Result<PassengerUserResponse>> cont
    );
}
