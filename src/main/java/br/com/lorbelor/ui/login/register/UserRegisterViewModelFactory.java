/*
 * Hilt assisted factory that builds a UserRegisterViewModel from an Application, a UserApi and a
 * UserSession. It keeps only providers, and values are taken from them when create is called.
 */
package br.com.lorbelor.ui.login.register;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.UserApi;
import br.com.lorbelor.dialog.UserSession;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class UserRegisterViewModelFactory implements ViewModelAssistedFactory<UserRegisterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserApi> dataSourceProvider;

  private final Provider<UserSession> preferencesProvider;

  UserRegisterViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserApi> dataSourceProvider, Provider<UserSession> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserRegisterViewModel create(SavedStateHandle owner) {
    // The three providers are read here rather than in the constructor, so each new view model
    // gets what they supply at creation time.
    return new UserRegisterViewModel(applicationProvider.get(), dataSourceProvider.get(), preferencesProvider.get());
  }
}
