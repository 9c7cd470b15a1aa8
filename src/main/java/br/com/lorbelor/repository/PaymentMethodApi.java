package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.paymentmethod.CardRegisterRequest;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.paymentmethod.PaymentMethodResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PaymentMethodApi {

    @Nullable Object registerCard(
            CardRegisterRequest cardRegisterRequest,
            @NonNull Continuation<? super Result<PaymentMethodResponse>> cont
    );


    /**
     * Delete and setDefault both take the id as a String and return no typed payload.
     */
    @Nullable Object deletePaymentMethod(
            String paymentMethodId,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    @Nullable Object setDefaultPaymentMethod(
            String paymentMethodId,
            @NonNull Continuation<? super Result<? extends Object>> cont
    );

    @Nullable Object fetchPaymentMethods(
            int offset,
            int limit,
            @NonNull Continuation<? super Result<? extends List<PaymentMethodResponse>>> cont
    );

    final class PaymentMethodApiDefaults {

        /**
         * Fills the omitted arguments before calling the interface method: offset 0, limit 20.
         */
        public static Object fetchPaymentMethods(
                PaymentMethodApi paymentMethodApi,
                int offset,
                int limit,
                @NonNull Continuation<? super Result<? extends List<PaymentMethodResponse>>> cont,
                int mask,
                @Nullable Object continuation
        ) {
            // Bit 1 is offset and bit 2 is limit; mask 3 gives offset 0 and limit 20, mask 2 keeps
            // the caller's offset.
            if ((mask & 1) != 0) {
                offset = 0;
            }

            if ((mask & 2) != 0) {
                limit = 20;
            }

            if (continuation != null) {
                // A non-null continuation marks a super call with defaults, which is refused.
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, " +
                                "function: fetchPaymentMethods"
                );
            }

            return paymentMethodApi.fetchPaymentMethods(offset, limit, cont);
        }

    }

}
