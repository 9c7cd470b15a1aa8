package br.com.lorbelor.ui.preferences;

/**
 * Implemented by the fragment component; injects PreferencesFragment.
 */
public interface FragmentInjector2 {
  void inject(PreferencesFragment fragment);
}
