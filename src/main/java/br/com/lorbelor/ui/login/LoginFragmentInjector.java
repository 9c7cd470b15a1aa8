/*
 * The type the fragment base casts its component to before injecting a LoginFragment.
 */
package br.com.lorbelor.ui.login;

public interface LoginFragmentInjector {
  void injectLoginFragment(LoginFragment unused);
}
