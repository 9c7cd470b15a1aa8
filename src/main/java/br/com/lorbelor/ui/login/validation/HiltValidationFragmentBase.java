/*
 * Base for a data-binding fragment that receives its dependencies through Hilt. The first attach
 * wraps the host context with FragmentComponentManager and has the lazily built component, cast to
 * UserValidationDocumentsInjector, inject this instance as a UserValidationDocumentsFragment, so a
 * subclass must be of that type or the cast throws. getContext, layout inflation and the default
 * ViewModel factory all go through that component, which lets views and ViewModels of the fragment
 * see its bindings.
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

public abstract class HiltValidationFragmentBase<T extends ViewDataBinding> extends br.com.lorbelor.ui.BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach; once set it marks injection as done, and getContext
     * returns null before that point.
     */
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();


    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the inner
     * check stops two racing threads from each creating a manager.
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
        UserValidationDocumentsInjector usersCommentsFragment = ((UserValidationDocumentsInjector) generatedComponent());
        UnsafeCasts.unsafeCast(this);

        usersCommentsFragment.injectUserValidationDocumentsFragment(((UserValidationDocumentsFragment) this));
    }



    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The wrapper is created before injection so the component is given the wrapped context.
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
        // Uses the factory Hilt derives for this fragment when one exists, otherwise the framework
        // default.
        ViewModelProvider.Factory delegate = DefaultViewModelFactories.getFragmentFactory(this);
        if (delegate != null) {
            return delegate;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the activity the existing wrapper came from; any
        // other activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One attach can reach both overloads, and the null guard in injectOnce makes the second
        // call a no-op.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapped inflater lets views inflated for this fragment resolve bindings from the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
