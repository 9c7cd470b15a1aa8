/*
 * Pairs a Coupon with the absolute Date at which it expires.
 */
package br.com.lorbelor.network.models.response.promotion

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CouponResponse(
    @SerializedName("coupon")
    val coupon: Coupon,
    @SerializedName("expiration")
    val expiration: Date
)
