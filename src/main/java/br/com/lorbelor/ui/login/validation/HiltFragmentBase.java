/*
 * Base for a data-binding fragment that receives its dependencies through Hilt. On the first
 * attach it wraps the host context with FragmentComponentManager and asks the lazily built
 * component, cast to UserProfilePhotoFragmentInjector, to inject this instance as a
 * UserProfilePhotoFragment, so a subclass must be of that type or the cast throws. getContext,
 * layout inflation and the default ViewModel factory all go through the same component, so views
 * and ViewModels created by the fragment see its bindings.
 */
package br.com.lorbelor.ui.login.validation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase<T extends ViewDataBinding> extends br.com.lorbelor.ui.BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, and a non-null value marks that injection has already run;
     * getContext returns null until then.
     */
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();


    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second check inside the lock stops two threads from each building one.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null){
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

    protected void injectFragment(){
        UserProfilePhotoFragmentInjector usersCommentsFragment = ((UserProfilePhotoFragmentInjector) generatedComponent());
        UnsafeCasts.unsafeCast(this);

        usersCommentsFragment.injectUserProfilePhotoFragment(((UserProfilePhotoFragment) this));
    }



    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The wrapper is built from the base context before injecting, so the component sees the
     * wrapped context.
     */
    private void injectOnce() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragment();
        }
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefers the factory Hilt derives for this fragment and falls back to the framework
        // default only when that returns null.
        ViewModelProvider.Factory delegate = DefaultViewModelFactories.getFragmentFactory(this);
        if (delegate != null) {
            return delegate;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is accepted only to the same activity the wrapper was built from; attaching
        // to a different activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads can run for a single attach, and the null guard in injectOnce
        // keeps injection to once.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this fragment resolve bindings
        // from the fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
