/*
 * Builds a NotificationViewModel on request, fetching the NotificationApi from its provider when
 * create is called rather than when the factory is constructed.
 */
package br.com.lorbelor.ui.notification;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.NotificationApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

/**
 * Assisted factory that builds {@link NotificationViewModel} from its provider.
 */
public final class NotificationViewModelFactory implements ViewModelAssistedFactory<NotificationViewModel> {
    private final Provider<NotificationApi> notificationRepositoryProvider;

    /**
     * Package-private, so only code in this package, such as NotificationViewModelFactoryCreator,
     * can construct it.
     */
    NotificationViewModelFactory(Provider<NotificationApi> notificationRepositoryProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
    }

    @Override
    public NotificationViewModel create(SavedStateHandle owner) {
        return new NotificationViewModel(notificationRepositoryProvider.get());
    }
}
