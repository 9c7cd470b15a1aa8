/*
 * Coupon data read by Gson from the JSON keys named in its annotations.
 */
package br.com.lorbelor.network.models.response.promotion

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson's reflective binding skips the constructor and the
 * type default may not apply.
 */
data class Coupon(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("expirationDays")
    val expirationDays: Int,
    @SerializedName("type")
    val type: CouponType = CouponType.UNDEFINED,
    @SerializedName("value")
    val value: Double
)
