/*
 * Dagger factory whose get builds a new ResetPasswordViewModelFactory on each call. It hands over
 * the AuthApi provider itself, so the repository is resolved only when a view model is created.
 */
package br.com.lorbelor.ui.login.reset;

import br.com.lorbelor.repository.AuthApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ResetPasswordViewModelFactoryProvider implements Factory<ResetPasswordViewModelFactory> {
  public static ResetPasswordViewModelFactory newInstance(Provider<AuthApi> repository) {
    return new ResetPasswordViewModelFactory(repository);
  }

  private final Provider<AuthApi> repository;

  public ResetPasswordViewModelFactoryProvider(Provider<AuthApi> repository) {
    this.repository = repository;
  }

  @Override
  public ResetPasswordViewModelFactory get() {
    return newInstance(repository);
  }
}
