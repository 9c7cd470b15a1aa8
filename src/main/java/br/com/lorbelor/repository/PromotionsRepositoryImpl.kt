/*
 * Referral, coupon-listing and redemption requests go to the injected promotion service, and each
 * call is awaited, checked with checkResponse and wrapped by safeApiCall into a Result.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.PromotionService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.promotion.CouponResponse

class PromotionsRepositoryImpl(
    private val promotionsService: PromotionService
) : PromotionApi {

    /**
     * The referral code is whatever the service's createPromotion call returns.
     */
    override suspend fun fetchReferralCode(): Result<String> = safeApiCall {
        promotionsService.createPromotion().await().checkResponse()
    }

    override suspend fun getCoupons(): Result<List<CouponResponse>> = safeApiCall {
        promotionsService.getCoupons().await().checkResponse()
    }

    /**
     * The code is passed to applyCoupon unchanged, with no trimming or empty check.
     */
    override suspend fun redeemCoupon(code: String): Result<String> = safeApiCall {
        promotionsService.applyCoupon(code).await().checkResponse()
    }
}
