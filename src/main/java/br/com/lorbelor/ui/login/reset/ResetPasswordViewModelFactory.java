/*
 * Hilt assisted factory for ResetPasswordViewModel. Each create call builds a new view model with
 * whatever AuthApi the provider supplies at that moment.
 */
package br.com.lorbelor.ui.login.reset;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.AuthApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class ResetPasswordViewModelFactory implements ViewModelAssistedFactory<ResetPasswordViewModel> {
  private final Provider<AuthApi> repository;

  ResetPasswordViewModelFactory(Provider<AuthApi> repository) {
    this.repository = repository;
  }

  @Override
  public ResetPasswordViewModel create(SavedStateHandle owner) {
    return new ResetPasswordViewModel(repository.get());
  }
}
