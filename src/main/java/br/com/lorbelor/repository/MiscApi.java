package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.misc.PhoneRegisterRequest;
import br.com.lorbelor.network.models.request.misc.UnavailableRegionRequest;
import br.com.lorbelor.network.models.request.tracker.RoleType;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.misc.PhoneRegisterResponse;

import kotlin.coroutines.Continuation;

public interface MiscApi {

    /**
     * Every call here takes a RoleType with no default, unlike AuthApi.resetPassword.
     */
    @Nullable
    Object registerPhone(
        PhoneRegisterRequest phoneRegisterRequest,
        RoleType roleType,
        @NonNull Continuation<? super Result<PhoneRegisterResponse>> cont
    );

    /**
     * Reuses PhoneRegisterRequest and returns no typed payload.
     */
    @Nullable Object verifyPhone(
            PhoneRegisterRequest data,
            RoleType roleType,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    @Nullable
    Object reportUnavailableRegion(
            UnavailableRegionRequest reportRegion,
            RoleType roleType,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );
}
