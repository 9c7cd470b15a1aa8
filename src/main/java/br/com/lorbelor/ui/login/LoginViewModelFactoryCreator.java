package br.com.lorbelor.ui.login;

import android.app.Application;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AuthApi;
import br.com.lorbelor.repository.MiscApi;

public final class LoginViewModelFactoryCreator implements i.b.b<LoginViewModelFactory> {
   /**
    * Entry point inside the package, because the LoginViewModelFactory constructor is
    * package-private.
    */
   public static LoginViewModelFactory newInstance(k.a.a<Application> applicationProvider, k.a.a<AuthApi> repositoryProvider, k.a.a<MiscApi> userRepositoryProvider, k.a.a<UserSession> sessionProvider) {
      return new LoginViewModelFactory(applicationProvider, repositoryProvider, userRepositoryProvider, sessionProvider);
   }
}
