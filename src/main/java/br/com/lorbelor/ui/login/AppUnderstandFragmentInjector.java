/*
 * Contract that InjectableFragment casts its component to, so the component can fill an
 * AppUnderstandFragment's fields.
 */
package br.com.lorbelor.ui.login;

public interface AppUnderstandFragmentInjector {
   void inject(AppUnderstandFragment fragment);
}
