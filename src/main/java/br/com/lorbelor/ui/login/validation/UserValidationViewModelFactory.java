package br.com.lorbelor.ui.login.validation;

import android.content.Context;

import androidx.lifecycle.c0;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;

/**
 * Assisted factory that builds {@link UserValidationViewModel} from its providers.
 */
public final class UserValidationViewModelFactory implements g.o.a.b<UserValidationViewModel> {
    /**
     * Providers are stored unresolved. Each call to a asks them for instances, so whether those
     * are new or shared is up to the providers.
     */
    private final k.a.a<Context> contextProvider;
    private final k.a.a<UploadApi> userSessionProvider;
    private final k.a.a<UserProfileApi> userRepositoryProvider;
    private final k.a.a<UserSession> analyticsProvider;

    UserValidationViewModelFactory(k.a.a<Context> contextProvider, k.a.a<UploadApi> userSessionProvider, k.a.a<UserProfileApi> userRepositoryProvider, k.a.a<UserSession> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.userSessionProvider = userSessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public UserValidationViewModel a(c0 owner) {
        // Arguments go in type order Context, UploadApi, UserProfileApi, UserSession, which must
        // match the view model constructor. The owner is not used.
        return new UserValidationViewModel(contextProvider.get(), userSessionProvider.get(), userRepositoryProvider.get(), analyticsProvider.get());
    }
}
