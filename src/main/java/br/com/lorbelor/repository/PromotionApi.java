package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.promotion.CouponResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PromotionApi {

    @Nullable
    Object getCoupons(
            @NonNull Continuation<? super Result<? extends List<CouponResponse>>> cont
    );

    @Nullable Object fetchReferralCode(
            @NonNull Continuation<? super Result<String>> cont
    );

    /**
     * Gives a String result, as fetchReferralCode does; getCoupons takes no paging parameters.
     */
    @Nullable Object redeemCoupon(
            String code,
            @NonNull Continuation<? super Result<String>> cont
    );
}
