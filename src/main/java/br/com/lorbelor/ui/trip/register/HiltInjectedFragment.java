/*
 * Base fragment that connects a LocationNotAvailableFragment to Hilt through a
 * FragmentComponentManager. On the first attach it wraps the host context in a component-aware
 * ContextWrapper and then runs inject(). inject() fetches the fragment component and injects the
 * subclass; later attaches skip both steps because the wrapper is already set. The manager is
 * created lazily under a lock and serves generatedComponent(). The fragment's context and layout
 * inflater both come from wrappers tied to this fragment.
 */
package br.com.lorbelor.ui.trip.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltInjectedFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile so that a thread seeing a non-null value in getComponentManager's unlocked check
     * also sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Null until the first attach. It also acts as the "already injected" flag for injectOnce and
     * the reference for the activity check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;

    HiltInjectedFragment() {
    }

    HiltInjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectOnce() {
        // Injection runs once per instance: a second onAttach finds the wrapper set and does
        // nothing.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The outer check skips locking once the manager exists; the inner check under the
            // lock stops two racing threads from each creating one.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once per instance, from getComponentManager. Subclasses may override it to
     * supply another manager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        LocationNotAvailableComponent component = (LocationNotAvailableComponent) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        // The casts require the component to be a LocationNotAvailableComponent and this object to
        // be a LocationNotAvailableFragment; otherwise a ClassCastException is thrown.
        component.inject((LocationNotAvailableFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapper, not the host context. It is null before the first attach, and
        // afterwards lookups resolve through the fragment's component.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        // Hilt's factory is preferred so injected view models can be built; the base factory is
        // used only when Hilt returns none.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wrapping the inflater's context lets views inflated for this fragment reach the
        // fragment's component.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Once injected, the activity behind the stored wrapper must be the one attaching now;
        // otherwise checkState throws with this message instead of reusing dependencies from the
        // earlier context.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }
}
