/*
 * Base for the tracker screen fragment that wires it into Hilt. A FragmentComponentManager is
 * created lazily on first use. On the first attach the fragment's context is wrapped and its
 * fields are injected through TrackerInjector, so fields are set before any view is inflated.
 * While attached, getContext returns that wrapped context, and layout inflation and the default
 * ViewModel factory also go through the Hilt component. hiltContext doubles as the "already
 * injected" flag shared by both attach overloads.
 */
package br.com.lorbelor.ui.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseTrackerFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in getComponentManager gives other threads a
     * fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards the lazy creation of componentManager.
    private final Object componentLock = new Object();

    /**
     * Null until the first attach and never cleared afterwards, so injection runs at most once per
     * instance.
     */
    private ContextWrapper hiltContext;

    BaseTrackerFragment() {
        super();
    }

    BaseTrackerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the component manager, creating it once via {@link #createComponentManager()}.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // The unlocked read skips the lock once the manager exists, and the second check inside
        // the lock stops two threads from each creating one.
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
        // Once the fragment has been injected, it may only be reattached to the same activity its
        // wrapped context came from; any other activity makes checkState throw.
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
            // super.getContext() is used because the overridden getContext would return this
            // field, which is still null here.
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Injects this fragment's fields through the generated component.
     */
    protected void inject() {
        TrackerInjector injector = (TrackerInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        // This cast only works when the runtime object is a TrackerFragment; any other subclass
        // fails here with ClassCastException.
        injector.injectTrackerFragment((TrackerFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context so views inflated for this fragment get the Hilt context.
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Returns null while detached, else the first attach's context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory singletonHiltFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        // Hilt's factory is preferred, and the framework default is used only when Hilt returns
        // null.
        if (singletonHiltFactory != null) {
            return singletonHiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
