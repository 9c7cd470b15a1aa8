/*
 * Supplies NotificationViewModelFactory instances to the dependency graph. get forwards the held
 * provider to the static create, which builds a new factory on every call, so nothing is cached
 * here.
 */
package br.com.lorbelor.ui.notification;

import br.com.lorbelor.repository.NotificationApi;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Creates {@link NotificationViewModelFactory} instances.
 */
public final class NotificationViewModelFactoryCreator implements Factory<NotificationViewModelFactory> {
    /**
     * A static route usable without a creator instance; it can reach the package-private factory
     * constructor because both classes share a package.
     */
    public static NotificationViewModelFactory create(Provider<NotificationApi> notificationRepositoryProvider) {
        return new NotificationViewModelFactory(notificationRepositoryProvider);
    }

    private final Provider<NotificationApi> notificationRepositoryProvider;

    public NotificationViewModelFactoryCreator(Provider<NotificationApi> notificationRepositoryProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    @Override
    public NotificationViewModelFactory get() {
        return create(notificationRepositoryProvider);
    }
}
