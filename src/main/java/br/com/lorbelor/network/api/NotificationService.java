/*
 * Declares one Retrofit GET on notifications/ that sends first and max as query parameters and
 * yields the HTTP Response with a list of NotificationResponse.
 */
package br.com.lorbelor.network.api;

import br.com.lorbelor.network.models.response.notification.NotificationResponse;

import java.util.List;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationService {

    @GET("notifications/")
    Deferred<Response<List<NotificationResponse>>> getNotifications(
            @Query("first") int first,
            @Query("max") int max);
}
