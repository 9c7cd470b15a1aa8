/*
 * Hands the paging library a new NotificationDataSource over the same NotificationApi on each
 * create call, which the library makes on every invalidation. Because create always builds a new
 * data source, no data source is reused.
 */
package br.com.lorbelor.ui.notification;

import androidx.paging.DataSource;

import br.com.lorbelor.network.models.response.notification.NotificationResponse;
import br.com.lorbelor.repository.NotificationApi;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a {@link NotificationDataSource} for the paged notification list.
 */
public final class NotificationDataSourceFactory extends DataSource.Factory<Integer, NotificationResponse> {
    private final NotificationApi repository;

    @Override
    public DataSource<Integer, NotificationResponse> create() {
        return new NotificationDataSource(this.repository);
    }

    public NotificationDataSourceFactory(NotificationApi notificationRepository) {
        // A null repository fails here instead of later inside a data source.
        Intrinsics.checkNotNullParameter(notificationRepository, "notificationRepository");
        this.repository = notificationRepository;
    }
}
