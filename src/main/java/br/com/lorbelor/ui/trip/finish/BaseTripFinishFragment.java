/*
 * Base for the trip finish fragment that connects it to Hilt on top of BaseFragment's data binding
 * type T. The FragmentComponentManager is created lazily. The first attach wraps the context in
 * hiltContext and injects fields through TripFinishInjector, so injection comes before view
 * inflation. Both attach overloads share ensureInjected, and hiltContext marks that injection has
 * already happened.
 */
package br.com.lorbelor.ui.trip.finish;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import br.com.lorbelor.ui.BaseFragment;

public abstract class BaseTripFinishFragment<T extends ViewDataBinding> extends BaseFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards the lazy creation of componentManager.
    private final Object componentLock = new Object();

    /**
     * Set once on the first attach and never cleared, which also keeps inject from running twice.
     */
    private ContextWrapper hiltContext;

    /**
     * Returns the component manager, creating it once via {@link #createComponentManager()}.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The outer check avoids locking once the manager exists, and the inner one stops
        // concurrent callers from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates and returns a component manager for this fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to an activity other than the one behind the wrapped context makes
        // checkState throw.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        ensureInjected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
    }

    private void ensureInjected() {
        if (hiltContext == null) {
            // Reads super.getContext() because this class's getContext returns the field, which is
            // still null here.
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Injects this fragment's fields through the generated component.
     */
    protected void inject() {
        TripFinishInjector injector = (TripFinishInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        // This cast requires the runtime object to be a TripFinishFragment.
        injector.injectTripFinishFragment((TripFinishFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public Context getContext() {
        // Returns the stored wrapper even while detached, and null before the first attach.
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory singletonHiltFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        // Hilt's factory wins, and the default one is used only when Hilt returns null.
        if (singletonHiltFactory != null) {
            return singletonHiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
