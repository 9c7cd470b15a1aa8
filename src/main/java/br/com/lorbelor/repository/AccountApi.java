package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.account.AccountResponse;

import kotlin.coroutines.Continuation;

public interface AccountApi {

    /**
     * Suspend function seen from Java: it returns either the value or the coroutine-suspended
     * marker, and a suspended call delivers its result through cont.
     */
    @Nullable Object fetchAccount(
            int offset,
            int limit,
            String orderBy,
            @NonNull Continuation<? super Result<AccountResponse>> cont
    );

    final class AccountApiDefaults {

        public static Object fetchAccount(
                AccountApi repositoryApi,
                int offset,
                int limit,
                String orderBy,
                @NonNull Continuation<? super Result<AccountResponse>> cont,
                int mask,
                @Nullable Object continuation
        ) {
            // Mask bit 1 selects the default for the first parameter, bit 2 the second, bit 4 the
            // third; mask 5 gives offset 0 and orderBy "balance" but keeps the caller's limit.
            if ((mask & 1) != 0) {
                offset = 0;
            }
            // offset: int = 0

            if ((mask & 2) != 0) {
                limit = 20;
            }
            // limit: int = 20

            if ((mask & 4) != 0) {
                orderBy = "balance";
            }
            // orderBy: String = "balance"

            if (continuation != null) {
                // A non-null last argument marks a super call with defaults, which this bridge
                // refuses.
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: fetchAccount"
                );
            }

            return repositoryApi.fetchAccount(offset, limit, orderBy, cont);
        }
    }
}
