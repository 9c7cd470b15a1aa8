/*
 * Performs Hilt field injection for PauseTripFragment on its first attach. injectIfNecessary
 * builds a context wrapper once. It then casts the component from the lazily created
 * FragmentComponentManager to PauseTripFragmentInjector and injects the fragment. getContext
 * returns that wrapper, onGetLayoutInflater wraps inflaters the same way, and
 * getDefaultViewModelProviderFactory prefers Hilt's factory and otherwise falls back to
 * Fragment's.
 */
package br.com.lorbelor.ui.schedule.pause;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class PauseTripFragmentHiltBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    /**
     * Lazily assigned under lock; volatile makes the unlocked read in componentManager see a
     * completed object.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;

    private final Object lock = new Object();

    PauseTripFragmentHiltBase() {
    }

    /**
     * Runs injection at most once per instance: the wrapper is stored before inject, and a
     * non-null wrapper short-circuits any later attach.
     */
    private void injectIfNecessary() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Double-checked locking creates exactly one manager even if two threads call this first at
     * the same time.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {

        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject() {
        // ClassCastException here means the component lacks PauseTripFragmentInjector or this is
        // not a PauseTripFragment.
        PauseTripFragmentInjector injector = (PauseTripFragmentInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.injectPauseTripFragment((PauseTripFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until the first onAttach has created the wrapper.
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(Context) already calls onAttach(Activity) when an activity hosts the
        // fragment, so this call is usually a no-op.
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    PauseTripFragmentHiltBase(
            int contentLayoutId) {
        // Fragment(int) makes the default onCreateView inflate this layout.
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes only if no wrapper exists yet or the wrapper's activity is this activity;
        // otherwise it fails with the message below.
        dagger.hilt.internal.Preconditions.checkState(
                (this.contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                        this.contextWrapper) == activity),
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
