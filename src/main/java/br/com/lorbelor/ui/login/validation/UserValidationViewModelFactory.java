/*
 * Builds a UserValidationViewModel on request by pulling one value from each of four injected
 * providers at the moment create runs. The providers are held rather than their values, so each
 * created view model gets whatever the providers return at that time.
 */
package br.com.lorbelor.ui.login.validation;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

/**
 * Assisted factory that builds {@link UserValidationViewModel} from its providers.
 */
public final class UserValidationViewModelFactory implements ViewModelAssistedFactory<UserValidationViewModel> {
    /**
     * The four providers are kept in constructor order. create reproduces that order when calling
     * the view model constructor: Context, UploadApi, UserProfileApi, then UserSession.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UploadApi> userSessionProvider;
    private final Provider<UserProfileApi> userRepositoryProvider;
    private final Provider<UserSession> analyticsProvider;

    /**
     * Package-private, so only code in this package, such as the creator class, can construct the
     * factory.
     */
    UserValidationViewModelFactory(Provider<Context> contextProvider, Provider<UploadApi> userSessionProvider, Provider<UserProfileApi> userRepositoryProvider, Provider<UserSession> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.userSessionProvider = userSessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public UserValidationViewModel create(SavedStateHandle owner) {
        // Each get() runs here at creation time, not when the factory is built.
        return new UserValidationViewModel(contextProvider.get(), userSessionProvider.get(), userRepositoryProvider.get(), analyticsProvider.get());
    }
}
