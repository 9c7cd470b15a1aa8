/*
 * Dagger Factory that produces AccountViewModelFactory objects from the same five providers. It
 * passes the providers along without calling them, so no dependency is fetched until
 * AccountViewModelFactory.create runs.
 */
package br.com.lorbelor.ui.account;

import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;
import br.com.lorbelor.repository.UserProfileApi;
import br.com.lorbelor.dialog.UserSession;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AccountViewModelFactoryProvider implements Factory<AccountViewModelFactory> {
   /**
    * Static entry point to the package-private constructor. get() uses it, and it can also be
    * called without a provider instance.
    */
   public static AccountViewModelFactory newInstance(Provider<UploadApi> repositoryProvider, Provider<UserSession> userProvider, Provider<UserProfileApi> tokenProvider, Provider<AlternativeTransportApi> configProvider, Provider<RegistrationApi> sessionProvider) {
      return new AccountViewModelFactory(repositoryProvider, userProvider, tokenProvider, configProvider, sessionProvider);
   }

   private final Provider<UploadApi> repositoryProvider;
   private final Provider<UserSession> userProvider;
   private final Provider<UserProfileApi> tokenProvider;
   private final Provider<AlternativeTransportApi> configProvider;
   private final Provider<RegistrationApi> sessionProvider;

   public AccountViewModelFactoryProvider(Provider<UploadApi> repositoryProvider, Provider<UserSession> userProvider, Provider<UserProfileApi> tokenProvider, Provider<AlternativeTransportApi> configProvider, Provider<RegistrationApi> sessionProvider) {
      this.repositoryProvider = repositoryProvider;
      this.userProvider = userProvider;
      this.tokenProvider = tokenProvider;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public AccountViewModelFactory get() {
      // Returns a new factory on every call. All factories made here share the same provider
      // references.
      return newInstance(repositoryProvider, userProvider, tokenProvider, configProvider, sessionProvider);
   }
}
