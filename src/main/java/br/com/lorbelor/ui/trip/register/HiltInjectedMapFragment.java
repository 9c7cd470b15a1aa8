/*
 * Hilt base fragment for LocationNotAvailableMapFragment, working the same way as the non-map
 * base. The first attach wraps the host context and injects the fragment through its
 * LocationNotAvailableMapComponent. The component comes from a lazily created
 * FragmentComponentManager shared by every generatedComponent() call. The stored wrapper serves
 * three roles: it is the fragment's context, the guard against injecting twice, and the reference
 * for checking that a repeat attach uses the same activity.
 */
package br.com.lorbelor.ui.trip.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltInjectedMapFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile pairs with the double-checked locking in getComponentManager, so readers never see
     * a partly constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stays null until injectOnce first runs; a non-null value means inject() has already been
     * called.
     */
    private ContextWrapper contextWrapper;

    HiltInjectedMapFragment() {
    }

    HiltInjectedMapFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectOnce() {
        // The wrapper is created before inject() so that getContext already returns the
        // component-aware context while injection runs.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The second null check under componentLock stops a second manager from being built
            // when two threads both pass the first check.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * getComponentManager calls this once per instance; an override can return a customised
     * manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        LocationNotAvailableMapComponent component = (LocationNotAvailableMapComponent) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        // The cast requires this instance to be a LocationNotAvailableMapFragment and the
        // component to be a LocationNotAvailableMapComponent; a mismatch throws
        // ClassCastException.
        component.inject((LocationNotAvailableMapFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until attached, so callers before onAttach receive null rather than the host
        // context.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        // Falls back to the Fragment default factory only when Hilt provides no factory for this
        // fragment.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Inflated views get a context wrapped around this fragment's component rather than the
        // plain inflater context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach passes the check only if its activity is the one found behind the
        // existing wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }
}
