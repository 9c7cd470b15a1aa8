package br.com.lorbelor.ui.login.reset;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.AuthApi;

/**
 * Each call to a reads the repository provider again. The owner argument is not used.
 */
public final class ResetPasswordViewModelFactory implements g.o.a.b<ResetPasswordViewModel> {
  private final k.a.a<AuthApi> repository;

  ResetPasswordViewModelFactory(k.a.a<AuthApi> repository) {
    this.repository = repository;
  }

  @Override
  public ResetPasswordViewModel a(c0 owner) {
    return new ResetPasswordViewModel(repository.get());
  }
}
