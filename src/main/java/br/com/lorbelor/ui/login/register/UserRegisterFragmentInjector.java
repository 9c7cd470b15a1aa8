/*
 * Lets the generated component fill a UserRegisterFragment's injected fields.
 */
package br.com.lorbelor.ui.login.register;

public interface UserRegisterFragmentInjector {
  void injectUserRegisterFragment(UserRegisterFragment injectedUserRegisterFragment);
}
