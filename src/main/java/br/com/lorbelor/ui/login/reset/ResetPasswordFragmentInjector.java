/*
 * Lets the generated component fill a ResetPasswordFragment's injected fields.
 */
package br.com.lorbelor.ui.login.reset;

public interface ResetPasswordFragmentInjector {
  void injectResetPasswordFragment(ResetPasswordFragment injectedResetPasswordFragment);
}
