package br.com.lorbelor.ui.login.validation;

import android.content.Context;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;

/**
 * Creates {@link UserValidationViewModelFactory} instances.
 */
public final class UserValidationViewModelFactoryCreator implements i.b.b<UserValidationViewModelFactory> {
    /**
     * Passes the four providers through in the same order without resolving any of them. Instances
     * are obtained later, when the factory builds a view model.
     */
    public static UserValidationViewModelFactory create(k.a.a<Context> contextProvider, k.a.a<UploadApi> userSessionProvider, k.a.a<UserProfileApi> userRepositoryProvider, k.a.a<UserSession> analyticsProvider) {
        return new UserValidationViewModelFactory(contextProvider, userSessionProvider, userRepositoryProvider, analyticsProvider);
    }
}
