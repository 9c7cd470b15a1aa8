package br.com.lorbelor.network.models.response.promotion;

import com.google.gson.u.c;

/**
 * Not Parcelable. Each annotation string equals its constant name, so keep both in step.
 */
public enum CouponType {
    @c("UNDEFINED") UNDEFINED,
    @c("INVITATION") INVITATION,
    @c("INVITATION_BACK") INVITATION_BACK,
    @c("SPECIAL_PLACE") SPECIAL_PLACE,
    @c("DISCOUNT") DISCOUNT,
}
