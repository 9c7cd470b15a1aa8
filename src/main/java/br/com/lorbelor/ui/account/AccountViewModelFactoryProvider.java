package br.com.lorbelor.ui.account;

import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;
import br.com.lorbelor.dialog.UserSession;

import javax.inject.Provider;

public final class AccountViewModelFactoryProvider implements i.b.b<AccountViewModelFactory> {
   /**
    * This only wraps the providers and resolves none of them, so building the factory creates no
    * repository or session.
    */
   public static AccountViewModelFactory newInstance(Provider<UploadApi> repositoryProvider, Provider<UserSession> userProvider, Provider<UserProfileApi> tokenProvider, Provider<AlternativeTransportApi> configProvider, Provider<RegistrationApi> sessionProvider) {
      return new AccountViewModelFactory(repositoryProvider, userProvider, tokenProvider, configProvider, sessionProvider);
   }
}
