/*
 * The type the fragment base casts its component to before injecting a PhoneRegisterFragment.
 */
package br.com.lorbelor.ui.login;

public interface PhoneRegisterInjector {
  void injectPhoneRegisterFragment(PhoneRegisterFragment unused);
}
