package br.com.lorbelor.network.models.response.trip;

import com.google.gson.u.c;

/**
 * Not Parcelable. Annotation strings equal the constant names, so rename both together.
 */
public enum DeliveryStatus {
    @c("CREATED") CREATED,
    @c("SUCCESS") SUCCESS,
    @c("FAILED") FAILED,
    @c("OUT_TO_DELIVERY") OUT_TO_DELIVERY,
    @c("ALL") ALL
}
