package br.com.lorbelor.ui.payment;

/**
 * Injects the members of a {@link PaymentFragment}.
 */
public interface PaymentFragmentComponent {
  /**
   * Fills the injected fields of the given payment fragment.
   */
  void injectFragment(PaymentFragment paymentFragment);
}
