package br.com.lorbelor.ui.login.register;

import android.app.Application;

import br.com.lorbelor.repository.UserApi;
import br.com.lorbelor.dialog.UserSession;

public final class UserRegisterViewModelFactoryProvider implements i.b.b<UserRegisterViewModelFactory> {
  /**
   * Hands the providers on unread. Their values are fetched only when the factory's a runs.
   */
  public static UserRegisterViewModelFactory newInstance(k.a.a<Application> applicationProvider,
      k.a.a<UserApi> dataSourceProvider, k.a.a<UserSession> preferencesProvider) {
    return new UserRegisterViewModelFactory(applicationProvider, dataSourceProvider, preferencesProvider);
  }
}
