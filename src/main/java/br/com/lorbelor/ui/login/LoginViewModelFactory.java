package br.com.lorbelor.ui.login;

import android.app.Application;

import androidx.lifecycle.c0;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AuthApi;
import br.com.lorbelor.repository.MiscApi;

/**
 * Builds LoginViewModel from four providers held at construction time.
 */
public final class LoginViewModelFactory implements g.o.a.b<LoginViewModel> {
   private final k.a.a<Application> applicationProvider;
   private final k.a.a<AuthApi> repositoryProvider;
   private final k.a.a<MiscApi> userRepositoryProvider;
   private final k.a.a<UserSession> sessionProvider;

   LoginViewModelFactory(k.a.a<Application> applicationProvider, k.a.a<AuthApi> repositoryProvider, k.a.a<MiscApi> userRepositoryProvider, k.a.a<UserSession> sessionProvider) {
      this.applicationProvider = applicationProvider;
      this.repositoryProvider = repositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public LoginViewModel a(c0 handle) {
      // Every call asks each provider again, so each view model gets whatever the providers return
      // at that moment.
      return new LoginViewModel(this.applicationProvider.get(), this.repositoryProvider.get(), this.userRepositoryProvider.get(), this.sessionProvider.get());
   }
}
