/*
 * Dagger factory that produces UserRegisterViewModelFactory instances from three held providers.
 * Each get builds a new factory through the static newInstance, passing along the providers
 * themselves rather than their values. The application, repository and session are therefore
 * resolved only when a view model is created.
 */
package br.com.lorbelor.ui.login.register;

import android.app.Application;

import br.com.lorbelor.repository.UserApi;
import br.com.lorbelor.dialog.UserSession;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class UserRegisterViewModelFactoryProvider implements Factory<UserRegisterViewModelFactory> {
  /**
   * Static, so it can be called without an instance. Being in the same package, it can reach the
   * factory's package-private constructor.
   */
  public static UserRegisterViewModelFactory newInstance(Provider<Application> applicationProvider,
      Provider<UserApi> dataSourceProvider, Provider<UserSession> preferencesProvider) {
    return new UserRegisterViewModelFactory(applicationProvider, dataSourceProvider, preferencesProvider);
  }

  private final Provider<Application> applicationProvider;
  private final Provider<UserApi> dataSourceProvider;
  private final Provider<UserSession> preferencesProvider;

  public UserRegisterViewModelFactoryProvider(Provider<Application> applicationProvider, Provider<UserApi> dataSourceProvider, Provider<UserSession> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserRegisterViewModelFactory get() {
    return newInstance(applicationProvider, dataSourceProvider, preferencesProvider);
  }
}
