/*
 * Supplies PreferencesViewModelFactory instances to Dagger from the same two providers it was
 * constructed with.
 */
package br.com.lorbelor.ui.preferences;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AuthApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesViewModelFactory; the providers are passed on unread.
 */
public final class PreferencesViewModelFactoryFactory implements Factory<PreferencesViewModelFactory> {
  private final Provider<AuthApi> authRepositoryProvider;

  private final Provider<UserSession> sessionManagerProvider;

  public PreferencesViewModelFactoryFactory(Provider<AuthApi> authRepositoryProvider,
      Provider<UserSession> sessionManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PreferencesViewModelFactory get() {
    // Returns a new factory on every call; nothing is cached.
    return create(authRepositoryProvider, sessionManagerProvider);
  }

  /**
   * Static entry point that builds a factory without an instance of this class. The providers are
   * not resolved until the built factory's create runs.
   */
  public static PreferencesViewModelFactory create(Provider<AuthApi> authRepositoryProvider,
      Provider<UserSession> sessionManagerProvider) {
    return new PreferencesViewModelFactory(authRepositoryProvider, sessionManagerProvider);
  }
}
