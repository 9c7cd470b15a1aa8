/*
 * Fetches one page of notifications through NotificationService and returns it as a Result list,
 * keeping no state between calls.
 */
package br.com.lorbelor.repository

import br.com.lorbelor.network.api.NotificationService
import br.com.lorbelor.network.api2.checkResponse
import br.com.lorbelor.network.api2.safeApiCall
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.notification.NotificationResponse

class NotificationRepositoryImpl(
    private val notificationService: NotificationService
): NotificationApi {

    /**
     * page and limit are passed through unchecked, so any bounds on them are left to the service.
     */
    override suspend fun getNotifications(page: Int, limit: Int): Result<List<NotificationResponse>> {
        return safeApiCall { notificationService.getNotifications(page, limit).await().checkResponse() }
    }

}
