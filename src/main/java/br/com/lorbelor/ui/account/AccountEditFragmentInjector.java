/*
 * Hilt component contract that injects dependencies into an AccountEditFragment; HiltBaseFragment
 * casts its component to it.
 */
package br.com.lorbelor.ui.account;

public interface AccountEditFragmentInjector {
   void inject(AccountEditFragment fragment);
}
