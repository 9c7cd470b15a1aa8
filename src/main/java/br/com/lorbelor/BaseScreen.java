/*
 * Abstract activity-level component type that joins the activity and preferences injectors with
 * Hilt's ActivityComponent, the default ViewModel-factory entry point for activities and the entry
 * point for building fragment components.
 */
package br.com.lorbelor;

import br.com.lorbelor.ui.ActivityInjector;
import br.com.lorbelor.ui.preferences.PreferencesInjector;

public abstract class BaseScreen implements ActivityInjector, PreferencesInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
