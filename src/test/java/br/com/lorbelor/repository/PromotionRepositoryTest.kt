/*
 * Checks that a referral code fetched by one user can be redeemed once by another, and that a
 * second redeem returns PROMOTION_COUPON_ALREADY_APPLIED.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.response.ResponseCodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromotionRepositoryTest {
    @Test
    fun couponAppliedTwiceIsRefusedTheSecondTime() {
        signUp()
        val promotions = component<PromotionApi>("promotionApi")
        val code = call { promotions.fetchReferralCode() }.data
        // The second signUp saves a new session, so the redeem runs as another user.
        signUp()
        call { promotions.redeemCoupon(code) }.data
        assertEquals(listOf(code), call { promotions.getCoupons() }.data.map { it.coupon.code })
        assertEquals(ResponseCodes.PROMOTION_COUPON_ALREADY_APPLIED, call { promotions.redeemCoupon(code) }.code)
    }
}
