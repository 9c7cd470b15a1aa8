/*
 * Supplies UserValidationViewModelFactory instances to the dependency graph, holding the same four
 * providers and forwarding them to the factory constructor. get delegates to the static create, so
 * both routes build the factory identically, and each call makes a new factory.
 */
package br.com.lorbelor.ui.login.validation;

import android.content.Context;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Creates {@link UserValidationViewModelFactory} instances.
 */
public final class UserValidationViewModelFactoryCreator implements Factory<UserValidationViewModelFactory> {
    /**
     * A static route for callers that have the providers but no creator instance. It can reach the
     * package-private factory constructor because both classes share a package.
     */
    public static UserValidationViewModelFactory create(Provider<Context> contextProvider, Provider<UploadApi> userSessionProvider, Provider<UserProfileApi> userRepositoryProvider, Provider<UserSession> analyticsProvider) {
        return new UserValidationViewModelFactory(contextProvider, userSessionProvider, userRepositoryProvider, analyticsProvider);
    }

    private final Provider<Context> contextProvider;
    private final Provider<UploadApi> userSessionProvider;
    private final Provider<UserProfileApi> userRepositoryProvider;
    private final Provider<UserSession> analyticsProvider;

    public UserValidationViewModelFactoryCreator(Provider<Context> contextProvider, Provider<UploadApi> userSessionProvider, Provider<UserProfileApi> userRepositoryProvider, Provider<UserSession> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.userSessionProvider = userSessionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public UserValidationViewModelFactory get() {
        // Nothing is cached: every get returns a new factory over the same provider objects.
        return create(contextProvider, userSessionProvider, userRepositoryProvider, analyticsProvider);
    }
}
