package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.auth.ResetPasswordRequest;
import br.com.lorbelor.network.models.request.auth.SignInRequest;
import br.com.lorbelor.network.models.request.tracker.RoleType;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.auth.PassengerUserResponse;

import kotlin.coroutines.Continuation;

public interface AuthApi {

    @Nullable Object resetPassword(
            ResetPasswordRequest resetPasswordRequest,
            RoleType roleType,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    final class AuthApiDefaults {
        /**
         * Bridge for calls to resetPassword that leave out defaulted arguments; only roleType has
         * a default.
         */
        public static Object resetPassword(
                AuthApi authApi,
                ResetPasswordRequest request,
                RoleType roleType,
                @NonNull Continuation<? super Result<? extends Object>> cont,
                int mask,
                @Nullable Object continuation
        ) {
            // Bit 2 is the second parameter, roleType; bit 1 would be the request, which has no
            // default. Mask 2 sends the given request with RoleType.PASSENGER.
            if ((mask & 2) != 0) {
                roleType = RoleType.PASSENGER;
            }
            // roleType: RoleType = RoleType.PASSENGER

            if (continuation != null) {
                // A non-null continuation marks a super call with defaults, which is refused with
                // UnsupportedOperationException.
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                        "function: resetPassword"
                );
            }

            return authApi.resetPassword(request, roleType, cont);
        }
    }

    @Nullable Object signIn(
            SignInRequest signInRequest,
            @NonNull Continuation<? super Result<PassengerUserResponse>> cont
    );

    /**
     * Same result type as signIn, but sends a token along with the form data.
     */
    @Nullable Object signInWithCode(
            SignInRequest formData,
            String token,
            @NonNull Continuation<? super Result<PassengerUserResponse>> cont
    );

    @Nullable Object signOut(
            @NonNull Continuation<? super Result<? extends Object>> cont
    );
}
