/*
 * Contract for promotions: listing coupons, fetching the user's referral code, and redeeming a
 * coupon code. A redeemed code yields a string.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.promotion.CouponResponse

interface PromotionApi {

    suspend fun getCoupons(): Result<List<CouponResponse>>

    suspend fun fetchReferralCode(): Result<String>

    suspend fun redeemCoupon(
        code: String
    ): Result<String>
}
