/*
 * Maps the coupon kind in promotion responses from its JSON string to a constant through Gson's
 * @SerializedName; unlike most of these enums, it is not Parcelable.
 */
package br.com.lorbelor.network.models.response.promotion;

import com.google.gson.annotations.SerializedName;

public enum CouponType {
    @SerializedName("UNDEFINED") UNDEFINED,
    @SerializedName("INVITATION") INVITATION,
    @SerializedName("INVITATION_BACK") INVITATION_BACK,
    @SerializedName("SPECIAL_PLACE") SPECIAL_PLACE,
    @SerializedName("DISCOUNT") DISCOUNT,
}
