package br.com.lorbelor.ui.payment.statement;

/**
 * Injects the members of a {@link PaymentStatementFragment}.
 */
public interface PaymentStatementInjector {
  /**
   * Fills the injected fields of the given statement fragment. BaseInjectedFragment.inject() calls
   * it.
   */
  void injectFragment(PaymentStatementFragment paymentStatementFragment);
}
