/*
 * Performs Hilt field injection for DeleteTripResumeFragment the first time the fragment is
 * attached. injectIfNecessary wraps the host context once and stores the wrapper. It then casts
 * the component from the lazily built FragmentComponentManager to
 * DeleteTripResumeFragmentInjector, which fills the fragment's fields. After that, getContext and
 * onGetLayoutInflater hand out the wrapped context, and view models use Hilt's fragment factory
 * when one exists.
 */
package br.com.lorbelor.ui.schedule.delete;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class DeleteTripResumeHiltBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    /**
     * Built on first use by componentManager; volatile so a thread reading it outside the lock
     * sees a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;

    private final Object lock = new Object();

    DeleteTripResumeHiltBase() {
    }

    /**
     * contextWrapper doubles as the injected-once flag: it is null only before the first attach,
     * so later calls return without injecting again.
     */
    private void injectIfNecessary() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Double-checked locking: the unlocked read skips synchronization once the cache is set, and
     * the second check inside lock stops two threads from each creating a manager.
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
        // Throws ClassCastException if the component does not implement the injector interface, or
        // if this object is not a DeleteTripResumeFragment.
        DeleteTripResumeFragmentInjector injector = (DeleteTripResumeFragmentInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.injectDeleteTripResumeFragment((DeleteTripResumeFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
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
        // In androidx, super.onAttach(Context) itself calls onAttach(Activity) when the host has
        // an activity, so injection has usually run already and this call returns early.
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    DeleteTripResumeHiltBase(
            int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the message below when an earlier attach left a wrapper whose activity is not
        // this one, because injection ran only once, against the earlier context.
        dagger.hilt.internal.Preconditions.checkState(
                (this.contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                        this.contextWrapper) == activity),
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
