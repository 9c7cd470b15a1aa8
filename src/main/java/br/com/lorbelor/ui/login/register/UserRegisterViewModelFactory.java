package br.com.lorbelor.ui.login.register;

import android.app.Application;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.UserApi;
import br.com.lorbelor.dialog.UserSession;

/**
 * Each call to a builds a new UserRegisterViewModel and reads all three providers again. The owner
 * argument is not used.
 */
public final class UserRegisterViewModelFactory implements g.o.a.b<UserRegisterViewModel> {
  private final k.a.a<Application> applicationProvider;

  private final k.a.a<UserApi> dataSourceProvider;

  private final k.a.a<UserSession> preferencesProvider;

  /**
   * Package-private. UserRegisterViewModelFactoryProvider.newInstance builds it.
   */
  UserRegisterViewModelFactory(k.a.a<Application> applicationProvider,
      k.a.a<UserApi> dataSourceProvider, k.a.a<UserSession> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserRegisterViewModel a(c0 owner) {
    return new UserRegisterViewModel(applicationProvider.get(), dataSourceProvider.get(), preferencesProvider.get());
  }
}
