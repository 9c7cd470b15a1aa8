/*
 * Declares the component method that injects a LorbelorInfo; HiltInjectionFragmentBase casts its
 * component to this type.
 */
package br.com.lorbelor.ui.splash;

public interface LorbelorInfoInjector {
  void inject(LorbelorInfo fragment);
}
