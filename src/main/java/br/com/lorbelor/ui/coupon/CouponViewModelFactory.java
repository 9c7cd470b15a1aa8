/*
 * Builds CouponViewModel instances for Hilt's assisted view model factory, taking the promotion
 * API and the user session from their providers at creation time.
 */
package br.com.lorbelor.ui.coupon;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.PromotionApi;
import br.com.lorbelor.dialog.UserSession;

import javax.inject.Provider;

public final class CouponViewModelFactory implements ViewModelAssistedFactory<CouponViewModel> {
   private final Provider<PromotionApi> repositoryProvider;
   private final Provider<UserSession> sessionProvider;

   @Override
   public CouponViewModel create(SavedStateHandle handle) {
      return new CouponViewModel(this.repositoryProvider.get(), this.sessionProvider.get());
   }

   /**
    * Package-private, so code outside this package gets the factory through
    * CouponViewModelFactoryCreator.
    */
   CouponViewModelFactory(Provider<PromotionApi> repositoryProvider, Provider<UserSession> sessionProvider) {
      this.repositoryProvider = repositoryProvider;
      this.sessionProvider = sessionProvider;
   }
}
