/*
 * Dagger factory that hands out CouponViewModelFactory objects built from the two providers it
 * holds.
 */
package br.com.lorbelor.ui.coupon;

import br.com.lorbelor.repository.PromotionApi;
import br.com.lorbelor.dialog.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponViewModelFactoryCreator implements Factory<CouponViewModelFactory> {
   private final Provider<PromotionApi> repositoryProvider;
   private final Provider<UserSession> sessionProvider;

   /**
    * Static, so code that has only the providers can build the factory without a creator instance.
    */
   public static CouponViewModelFactory create(Provider<PromotionApi> repositoryProvider, Provider<UserSession> sessionProvider) {
      return new CouponViewModelFactory(repositoryProvider, sessionProvider);
   }

   private CouponViewModelFactoryCreator(Provider<PromotionApi> repositoryProvider, Provider<UserSession> sessionProvider) {
      this.repositoryProvider = repositoryProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public CouponViewModelFactory get() {
      return create(this.repositoryProvider, this.sessionProvider);
   }
}
