package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface UserProfileApi {

    /**
     * Sends a string-to-string map; the Result holds a PassengerUserResponse.
     */
    @Nullable
    Object updateProfile(
            Map<String, String> updateData,
            @NonNull Continuation<? super Result<PassengerUserResponse>> cont
    );
}
