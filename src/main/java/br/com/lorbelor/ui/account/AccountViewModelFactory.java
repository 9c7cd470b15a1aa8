/*
 * Builds AccountViewModel instances for Hilt's view-model support from five injected providers.
 * Each create call asks every provider for its current value and passes the results to the
 * constructor. The order is upload, user session, user profile, alternative transport and
 * registration APIs.
 */
package br.com.lorbelor.ui.account;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;
import br.com.lorbelor.dialog.UserSession;

import javax.inject.Provider;

public final class AccountViewModelFactory implements ViewModelAssistedFactory<AccountViewModel> {
   private final Provider<UploadApi> repositoryProvider;
   private final Provider<UserSession> userProvider;
   private final Provider<UserProfileApi> tokenProvider;
   private final Provider<AlternativeTransportApi> configProvider;
   private final Provider<RegistrationApi> sessionProvider;

   @Override
   public AccountViewModel create(SavedStateHandle handle) {
      // The argument order follows the constructor's parameter types: UploadApi, UserSession,
      // UserProfileApi, AlternativeTransportApi, RegistrationApi. Go by these types, not by the
      // provider field names, when changing either side.
      return new AccountViewModel(this.repositoryProvider.get(), this.userProvider.get(), this.tokenProvider.get(),
            this.configProvider.get(), this.sessionProvider.get());
   }

   /**
    * Package-private, so outside code obtains instances through AccountViewModelFactoryProvider.
    */
   AccountViewModelFactory(Provider<UploadApi> repositoryProvider, Provider<UserSession> userProvider, Provider<UserProfileApi> tokenProvider, Provider<AlternativeTransportApi> configProvider, Provider<RegistrationApi> sessionProvider) {
      this.repositoryProvider = repositoryProvider;
      this.userProvider = userProvider;
      this.tokenProvider = tokenProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
   }
}
