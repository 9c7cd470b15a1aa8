package br.com.lorbelor.network.models.response.trip;

import com.google.gson.u.c;

/**
 * Not Parcelable. Annotation strings equal the constant names, so rename both together.
 */
public enum AvailabilityTypes {
    @c("UNAVAILABLE") UNAVAILABLE,
    @c("UNDER_STUDY") UNDER_STUDY,
    @c("AVAILABLE") AVAILABLE
}
