package br.com.lorbelor.ui.payment;

/**
 * Implemented by the fragment component; injects PaymentCardRegisterFragment.
 */
public interface FragmentInjector {
  void inject(PaymentCardRegisterFragment fragment);
}
