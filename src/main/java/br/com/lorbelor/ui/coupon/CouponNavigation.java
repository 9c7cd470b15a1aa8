/*
 * Holds the navigation actions for the coupon screens as argument-free NavDirections built from
 * action ids.
 */
package br.com.lorbelor.ui.coupon;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CouponNavigation {
   /**
    * The single shared instance. The marker constructor is the only public way to build it, and
    * the marker value is ignored.
    */
   public static final CouponNavigation.CouponNavigationActions CouponNavigationActions = new CouponNavigation.CouponNavigationActions(null);

   public static final class CouponNavigationActions {
      public final NavDirections openHowCouponWorkAction() {
         // Returns a new ActionOnlyNavDirections on each call, carrying only the action id and an
         // empty argument bundle.
         return new ActionOnlyNavDirections(R.id.openHowCouponWork);
      }

      public final NavDirections openCouponHistoryAction() {
         return new ActionOnlyNavDirections(R.id.openCouponHistory);
      }

      private CouponNavigationActions() {
      }

      public CouponNavigationActions(DefaultConstructorMarker marker) {
         this();
      }
   }
}
