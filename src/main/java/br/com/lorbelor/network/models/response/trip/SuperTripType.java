package br.com.lorbelor.network.models.response.trip;

import com.google.gson.u.c;

/**
 * Not Parcelable. Annotation strings equal the constant names, so rename both together.
 */
public enum SuperTripType {
    @c("MANY_TO_ONE") MANY_TO_ONE,
    @c("ONE_TO_MANY") ONE_TO_MANY,
    @c("MANY_TO_MANY") MANY_TO_MANY
}
