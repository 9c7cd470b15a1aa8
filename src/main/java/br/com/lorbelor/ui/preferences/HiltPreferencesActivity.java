/*
 * Runs member injection for the preferences screen and exposes the activity's Hilt component.
 * onCreate injects before calling super.onCreate. Injection casts the object returned by
 * generatedComponent, which comes from one ActivityComponentManager that is created lazily on
 * first use and then reused for the activity's life.
 */
package br.com.lorbelor.ui.preferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hilt base for PreferencesActivity: injects it on create and supplies Hilt's view model factory.
 */
public abstract class HiltPreferencesActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check sees a manager fully built by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object lock = new Object();

    protected void injectDependencies() {
        PreferencesInjector injector = (PreferencesInjector)this.generatedComponent();
        injector.inject(dagger.hilt.internal.UnsafeCasts.<PreferencesActivity>unsafeCast(this));
    }

    @NotNull
    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @NotNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
        // Without a Hilt factory, the platform default factory is used.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so injected fields are already set when super.onCreate restores
        // any saved fragments.
        this.injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @NotNull
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                // Checked again under the lock so that two first callers create only one manager.
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @NotNull
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
}
