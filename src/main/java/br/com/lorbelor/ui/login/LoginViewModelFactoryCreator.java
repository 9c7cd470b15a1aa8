/*
 * Dagger factory that yields a LoginViewModelFactory and hands over its four providers rather than
 * resolved values. Each get call builds a new LoginViewModelFactory around the same provider
 * objects. The dependencies are resolved only later, when that factory's create runs.
 */
package br.com.lorbelor.ui.login;

import android.app.Application;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AuthApi;
import br.com.lorbelor.repository.MiscApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class LoginViewModelFactoryCreator implements Factory<LoginViewModelFactory> {
   /**
    * Static entry used by get. It passes the providers through unchanged.
    */
   public static LoginViewModelFactory newInstance(Provider<Application> applicationProvider, Provider<AuthApi> repositoryProvider, Provider<MiscApi> userRepositoryProvider, Provider<UserSession> sessionProvider) {
      return new LoginViewModelFactory(applicationProvider, repositoryProvider, userRepositoryProvider, sessionProvider);
   }

   private final Provider<Application> applicationProvider;
   private final Provider<AuthApi> repositoryProvider;
   private final Provider<MiscApi> userRepositoryProvider;
   private final Provider<UserSession> sessionProvider;

   public LoginViewModelFactoryCreator(Provider<Application> applicationProvider, Provider<AuthApi> repositoryProvider, Provider<MiscApi> userRepositoryProvider, Provider<UserSession> sessionProvider) {
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public LoginViewModelFactory get() {
      // No provider is called here, so nothing is resolved yet.
      return newInstance(applicationProvider, repositoryProvider, userRepositoryProvider, sessionProvider);
   }
}
