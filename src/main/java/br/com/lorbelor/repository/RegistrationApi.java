package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.registration.RegistrationResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RegistrationApi {

    @Nullable
    Object getRegistration(
            @NonNull Continuation<? super Result<RegistrationResponse>> cont
    );

    /**
     * Takes URIs as strings, not as Uri objects the way UploadApi does.
     */
    @Nullable
    Object submitRegistration(
            @NonNull List<String> _uriStrings,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );
}
