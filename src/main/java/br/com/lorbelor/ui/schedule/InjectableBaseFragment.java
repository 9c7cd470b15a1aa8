/*
 * Ties a fragment to a Hilt fragment component. Both onAttach overloads call injectIfNecessary,
 * which wraps the base context and asks the component to inject the fragment. The component is
 * reached through getComponentManager and generatedComponent. Views inflated through
 * onGetLayoutInflater get a wrapper of their own, and view models come from the Hilt fragment
 * factory when one exists.
 */
package br.com.lorbelor.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for ScheduleDetailFragment, in the shape of the other hand-kept Hilt bases: fields are
 * injected once, on first attach, and getContext() returns a wrapper bound to this fragment.
 * inject() casts this to ScheduleDetailFragment, so other subclasses fail on first attach.
 */
public abstract class InjectableBaseFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    /**
     * Volatile so that a manager built under componentLock is seen fully by other threads; the
     * second null check inside the lock keeps it to one instance.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    InjectableBaseFragment() {
    }

    /**
     * Passes the layout id to Fragment, whose default onCreateView inflates it.
     */
    InjectableBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectIfNecessary() {
        // contextWrapper also marks injection as done, so repeated onAttach calls inject once.
        if (contextWrapper == null) {
            // super.getContext() is the host context; the override below would return this field,
            // which is still null here.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        ScheduleDetailFragmentInjector injector = (ScheduleDetailFragmentInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        injector.injectScheduleDetailFragment((ScheduleDetailFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Null until the first onAttach has run.
     */
    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory lets view models with injected constructors resolve; without one, the
        // default Fragment factory is used.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must be to the activity behind the existing wrapper; otherwise
        // checkState throws with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's own context, so views inflated in onCreateView also see the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
