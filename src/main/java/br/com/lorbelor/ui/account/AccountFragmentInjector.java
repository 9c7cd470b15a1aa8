/*
 * Component contract that performs field injection on an AccountFragment; HiltAccountFragment
 * casts its component to it.
 */
package br.com.lorbelor.ui.account;

public interface AccountFragmentInjector {
   void inject(AccountFragment fragment);
}
