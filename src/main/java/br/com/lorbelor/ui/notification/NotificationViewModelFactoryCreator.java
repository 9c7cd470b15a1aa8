package br.com.lorbelor.ui.notification;

import br.com.lorbelor.repository.NotificationApi;

/**
 * Creates {@link NotificationViewModelFactory} instances.
 */
public final class NotificationViewModelFactoryCreator implements i.b.b<NotificationViewModelFactory> {
    /**
     * Wraps the provider without resolving it, so the repository is fetched only when a view model
     * is built.
     */
    public static NotificationViewModelFactory create(k.a.a<NotificationApi> notificationRepositoryProvider) {
        return new NotificationViewModelFactory(notificationRepositoryProvider);
    }
}
