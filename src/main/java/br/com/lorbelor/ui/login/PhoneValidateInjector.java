/*
 * The type the fragment base casts its component to before injecting a PhoneValidateFragment.
 */
package br.com.lorbelor.ui.login;

public interface PhoneValidateInjector {
  void injectPhoneValidateFragment(PhoneValidateFragment unused);
}
