/*
 * Creates PreferencesViewModel with an AuthApi and a UserSession taken from its two providers.
 */
package br.com.lorbelor.ui.preferences;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AuthApi;
import javax.inject.Provider;

/**
 * Builds PreferencesViewModel from its providers; the SavedStateHandle is not used.
 */
public final class PreferencesViewModelFactory implements ViewModelAssistedFactory<PreferencesViewModel> {
  private final Provider<AuthApi> authRepositoryProvider;

  private final Provider<UserSession> sessionManagerProvider;

  /**
   * Package-private, so instances come from PreferencesViewModelFactoryFactory in this package.
   */
  PreferencesViewModelFactory(Provider<AuthApi> authRepositoryProvider,
      Provider<UserSession> sessionManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PreferencesViewModel create(SavedStateHandle handle) {
    // Each call resolves both providers at that moment, not when the factory was built.
    return new PreferencesViewModel(authRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
