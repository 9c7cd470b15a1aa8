/*
 * Entry point through which the Hilt base class injects the members of a CouponHistoryFragment.
 */
package br.com.lorbelor.ui.coupon;

public interface CouponHistoryFragmentComponent {
   void injectCouponHistoryFragment(CouponHistoryFragment fragment);
}
