package br.com.lorbelor.ui.coupon.howitwork;

/**
 * Implemented by the fragment component; injects HowCouponWorkFragment.
 */
public interface HowCouponWorkInjector {
  void inject(HowCouponWorkFragment fragment);
}
