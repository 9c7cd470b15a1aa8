/*
 * Declares the component method that injects a LorbelorInfo2; HiltInjectionFragment casts its
 * component to this type.
 */
package br.com.lorbelor.ui.splash;

public interface LorbelorInfo2Injector {
  void inject(LorbelorInfo2 fragment);
}
