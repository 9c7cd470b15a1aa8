package br.com.lorbelor.ui.login.reset;

import br.com.lorbelor.repository.AuthApi;

public final class ResetPasswordViewModelFactoryProvider implements i.b.b<ResetPasswordViewModelFactory> {
  /**
   * Passes the provider on unread; it is first read in a.
   */
  public static ResetPasswordViewModelFactory newInstance(k.a.a<AuthApi> repository) {
    return new ResetPasswordViewModelFactory(repository);
  }
}
