package br.com.lorbelor.ui.coupon;

import br.com.lorbelor.dialog.UserSession;

public final class CouponFragmentMembersInjector {
   /**
    * This writes the sessionManager field directly, so that field must stay non-private.
    */
   public static void injectUserSession(CouponFragment fragment, UserSession userSession) {
      fragment.sessionManager = userSession;
   }
}
