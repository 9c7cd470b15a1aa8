package br.com.lorbelor.ui.preferences;

/**
 * Implemented by the activity component; injects PreferencesActivity.
 */
public interface PreferencesInjector {
  void inject(PreferencesActivity activity);
}
