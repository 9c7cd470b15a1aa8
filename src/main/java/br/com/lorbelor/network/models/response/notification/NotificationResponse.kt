/*
 * Models one notification with text, display flags, answer URLs, sender and receiver, parsed by
 * Gson and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one fixed field order: strings, the two enums as their names, the read and
 * seen flags as ints, then ids and names, with createdAt last as a Serializable. Any field added
 * or moved must change both methods in step.
 */
package br.com.lorbelor.network.models.response.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Defaults give empty strings, TEXT for type and subtype, unread and unseen flags, zero ids and a
 * createdAt set to the moment of construction.
 */
data class NotificationResponse(@SerializedName("id")
                                val id: String = "",
                                @SerializedName("title")
                                val title: String = "",
                                @SerializedName("message")
                                val message: String = "",
                                @SerializedName("detail")
                                val detail: String = "",
                                @SerializedName("photoUrl")
                                val photoUrl: String = "",
                                @SerializedName("type")
                                val type: NotificationType = NotificationType.TEXT,
                                @SerializedName("subtype")
                                val subtype: NotificationSubType = NotificationSubType.TEXT,
                                @SerializedName("alreadyRead")
                                val alreadyRead: Boolean = false,
                                @SerializedName("alreadySeen")
                                val alreadySeen: Boolean = false,
                                @SerializedName("answerParams")
                                val answerParams: String = "",
                                @SerializedName("yesUrlAnswer")
                                val yesUrlAnswer: String = "",
                                @SerializedName("noUrlAnswer")
                                val noUrlAnswer: String = "",
                                @SerializedName("receiver")
                                val receiver: Int = 0,
                                @SerializedName("receiverName")
                                val receiverName: String = "",
                                @SerializedName("sender")
                                val sender: Int = 0,
                                @SerializedName("senderName")
                                val senderName: String = "",
                                @SerializedName("createdAt")
                                val createdAt: Date = Date()) : Parcelable {
    // Enums come back through valueOf, which throws for a name that matches no constant, and any
    // nonzero flag int reads as true.
    constructor(parcel: Parcel) : this(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            message = parcel.readString()!!,
            detail = parcel.readString()!!,
            photoUrl = parcel.readString()!!,
            type = NotificationType.valueOf(parcel.readString()!!),
            subtype = NotificationSubType.valueOf(parcel.readString()!!),
            alreadyRead = parcel.readInt() != 0,
            alreadySeen = parcel.readInt() != 0,
            answerParams = parcel.readString()!!,
            yesUrlAnswer = parcel.readString()!!,
            noUrlAnswer = parcel.readString()!!,
            receiver = parcel.readInt(),
            receiverName = parcel.readString()!!,
            sender = parcel.readInt(),
            senderName = parcel.readString()!!,
            createdAt = parcel.readSerializable() as Date) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(detail)
        parcel.writeString(photoUrl)
        // Writing the constant name instead of its ordinal keeps the parcel readable when enum
        // constants are reordered.
        parcel.writeString(type.name)
        parcel.writeString(subtype.name)
        // Booleans go in as 1 or 0 so the constructor can test them against zero.
        parcel.writeInt(if (alreadyRead) 1 else 0)
        parcel.writeInt(if (alreadySeen) 1 else 0)
        parcel.writeString(answerParams)
        parcel.writeString(yesUrlAnswer)
        parcel.writeString(noUrlAnswer)
        // The sender and receiver ints sit between strings, so a reader that skips or swaps one
        // misreads every later field.
        parcel.writeInt(receiver)
        parcel.writeString(receiverName)
        parcel.writeInt(sender)
        parcel.writeString(senderName)
        // Written last, so the constructor reads it last and casts it back to Date.
        parcel.writeSerializable(createdAt)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds this companion by its CREATOR name to unparcel instances and to allocate
    // arrays of them.
    companion object CREATOR : Parcelable.Creator<NotificationResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationResponse {
            return NotificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<NotificationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
