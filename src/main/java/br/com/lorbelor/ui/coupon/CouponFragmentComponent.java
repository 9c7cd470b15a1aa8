/*
 * Entry point through which the Hilt base class injects the members of a CouponFragment.
 */
package br.com.lorbelor.ui.coupon;

public interface CouponFragmentComponent {
   void injectCouponFragment(CouponFragment fragment);
}
