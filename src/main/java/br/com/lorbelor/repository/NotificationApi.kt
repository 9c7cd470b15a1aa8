/*
 * Contract for reading notifications one page at a time: offset and limit pick the slice returned
 * by each call.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.notification.NotificationResponse

interface NotificationApi {

    suspend fun getNotifications(
        offset: Int,
        limit: Int
    ): Result<List<NotificationResponse>>
}
