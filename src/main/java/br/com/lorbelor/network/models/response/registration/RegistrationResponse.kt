/*
 * Registration result decoded by Gson and made Parcelable through @Parcelize, so it can travel in
 * Intents or Bundles.
 */
package br.com.lorbelor.network.models.response.registration

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegistrationResponse(
    @SerializedName("documentUrl")
    val documentUrl: List<String> = emptyList(),
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("status")
    val status: RegistrationStatusType = RegistrationStatusType.NONE
) : Parcelable
