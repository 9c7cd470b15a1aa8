package br.com.lorbelor.ui.notification;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.NotificationApi;

/**
 * Assisted factory that builds {@link NotificationViewModel} from its provider.
 */
public final class NotificationViewModelFactory implements g.o.a.b<NotificationViewModel> {
    private final k.a.a<NotificationApi> notificationRepositoryProvider;

    NotificationViewModelFactory(k.a.a<NotificationApi> notificationRepositoryProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    @Override
    public NotificationViewModel a(c0 owner) {
        // Each call takes a repository from the provider. The owner argument is not used.
        return new NotificationViewModel(notificationRepositoryProvider.get());
    }
}
