/*
 * Injects a schedule fragment through Hilt and serves views a context wrapped by Hilt's
 * FragmentComponentManager. On the first attach, initComponentContext wraps the host context and
 * injects the fragment through ScheduleFragmentInjector. It gets that component from a component
 * manager that is created lazily, once, under a lock. getContext returns the wrapped context, so
 * it returns null until onAttach has run, and inflated layouts get the same wrapping. View model
 * factories come from Hilt when it supplies one, otherwise from the superclass.
 */
package br.com.lorbelor.ui.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import br.com.lorbelor.ui.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ScheduleBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {

    /**
     * Null until the first attach. It is set only once, so later attaches reuse it and injection
     * is not repeated.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in getComponentManager never hands another thread a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();


    /**
     * Initializes the component context this {@link Fragment} uses.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs only inside the null check, so the fragment is injected once per instance,
            // after the wrapped context exists.
            inject();
        }
    }

    /** Returns the generated {@link FragmentComponentManager}. */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    // The second null check stops two threads that both passed the first check
                    // from each creating a manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the {@link FragmentComponentManager} for this {@link Fragment}. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment through the generated component.
     */
    protected void inject() {
        ScheduleFragmentInjector injector = ((ScheduleFragmentInjector) generatedComponent());

        UnsafeCasts.unsafeCast(this);

        // The cast limits injection to ScheduleFragment instances. Any other subclass fails here
        // with ClassCastException.
        injector.injectScheduleFragment(((ScheduleFragment) this));
    }

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns the wrapped context, not the host context, and null before onAttach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProvider =
                DefaultViewModelFactories.getFragmentFactory(this);

        // Prefers Hilt's factory so injected view models can be built. The superclass factory is
        // used only when Hilt returns none.
        if (defaultProvider != null) {
            return defaultProvider;
        }

        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call this, but the null check makes only the first call do the
        // work.
        initComponentContext();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Wraps the inflater's context so views inflated by this fragment also see the component
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // If the fragment is reattached to a different activity, the check throws
        // IllegalStateException before the old wrapped context could be reused.
        super.onAttach(activity);

        // Check unlikely case where onAttach is called multiple times with different Contexts.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initComponentContext();
    }

}
