package br.com.lorbelor.ui.notification;

import br.com.lorbelor.network.models.response.notification.NotificationResponse;
import br.com.lorbelor.repository.NotificationApi;

import kotlin.u.c.k_2;

/**
 * Creates a {@link NotificationDataSource} for the paged notification list.
 */
public final class NotificationDataSourceFactory extends g.u.d.a<Integer, NotificationResponse> {
    private final NotificationApi repository;

    @Override
    public g.u.d<Integer, NotificationResponse> a() {
        return new NotificationDataSource(this.repository);
    }

    public NotificationDataSourceFactory(NotificationApi notificationRepository) {
        k_2.e(notificationRepository, "notificationRepository");
        this.repository = notificationRepository;
    }
}
