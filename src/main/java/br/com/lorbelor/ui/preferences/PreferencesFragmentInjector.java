package br.com.lorbelor.ui.preferences;

/**
 * Implemented by the fragment component; injects PreferencesFragment.
 */
public interface PreferencesFragmentInjector {
  void inject(PreferencesFragment fragment);
}
