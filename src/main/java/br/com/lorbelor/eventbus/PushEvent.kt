package br.com.lorbelor.eventbus

import android.app.PendingIntent
import br.com.lorbelor.network.models.response.notification.NotificationSubType
import br.com.lorbelor.network.models.response.notification.NotificationType

/**
 * A push message received by the messaging service, posted to the bus when a screen listens.
 * pendingIntent opens the screen the push points to.
 */
data class PushEvent(
    val id: String,
    val title: String,
    val message: String,
    val type: NotificationType,
    val subtype: NotificationSubType,
    val sender: String,
    val detail: String,
    var pendingIntent: PendingIntent? = null
)
