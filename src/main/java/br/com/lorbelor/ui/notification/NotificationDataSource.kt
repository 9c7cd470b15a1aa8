/*
 * Pages notifications by item offset rather than page number. The initial load fetches from offset
 * 0 and returns its size as the next key. Each later load fetches from the key it was given and
 * returns the key plus the load size. Loads run on GlobalScope coroutines, and only a Success
 * result reaches the callback.
 */
package br.com.lorbelor.ui.notification

import androidx.paging.PageKeyedDataSource
import br.com.lorbelor.network.models.response.Result
import br.com.lorbelor.network.models.response.notification.NotificationResponse
import br.com.lorbelor.repository.NotificationApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationDataSource(private val notificationRepository: NotificationApi) : PageKeyedDataSource<Int, NotificationResponse>() {
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationResponse>) {
        GlobalScope.launch {
            val skip = params.key
            // For example, key 30 with a load size of 10 fetches items 30 to 39 and returns 40 as
            // the next key.
            val currentPage = skip + params.requestedLoadSize
            val result = notificationRepository.getNotifications(skip, params.requestedLoadSize)
            if(result is Result.Success)
                callback.onResult(result.data, currentPage)
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, NotificationResponse>) {
        GlobalScope.launch {
            val size = params.requestedLoadSize
            val result = notificationRepository.getNotifications(0, size)
            if(result is Result.Success)
                callback.onResult(result.data, null, size)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationResponse>) {
        /* unsupported */
    }
}
