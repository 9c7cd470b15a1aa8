/*
 * Creates a LoginViewModel from four injected providers when the ViewModel framework requests one.
 * Each create call pulls a value from every provider, so whether instances are shared depends on
 * how each provider is bound.
 */
package br.com.lorbelor.ui.login;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AuthApi;
import br.com.lorbelor.repository.MiscApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class LoginViewModelFactory implements ViewModelAssistedFactory<LoginViewModel> {
   private final Provider<Application> applicationProvider;
   private final Provider<AuthApi> repositoryProvider;
   private final Provider<MiscApi> userRepositoryProvider;
   private final Provider<UserSession> sessionProvider;

   LoginViewModelFactory(Provider<Application> applicationProvider, Provider<AuthApi> repositoryProvider, Provider<MiscApi> userRepositoryProvider, Provider<UserSession> sessionProvider) {
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public LoginViewModel create(SavedStateHandle handle) {
      // The SavedStateHandle is not passed on. The ViewModel receives only the application, both
      // APIs and the session.
      return new LoginViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.userRepositoryProvider.get(), this.sessionProvider.get());
   }
}
