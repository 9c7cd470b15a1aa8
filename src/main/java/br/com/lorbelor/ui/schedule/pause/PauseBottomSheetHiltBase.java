/*
 * Performs Hilt field injection for PausedDateBottomSheet, a bottom sheet dialog fragment, when it
 * is first attached. injectIfNecessary wraps the host context once. It then casts the component
 * from the lazily created manager to PausedDateBottomSheetComponent and injects the sheet. The
 * stored wrapper is what getContext returns, and onGetLayoutInflater wraps the inflater the same
 * way, so views inflated for the sheet also see that context.
 */
package br.com.lorbelor.ui.schedule.pause;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class PauseBottomSheetHiltBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    /**
     * Set once by componentManager; volatile so the unsynchronized first read never sees a partly
     * built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;

    private final Object lock = new Object();

    /**
     * A null contextWrapper means no injection has happened yet; setting it before inject makes a
     * second attach skip injection.
     */
    private void injectIfNecessary() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The check outside the lock is the fast path; the repeated check under lock keeps concurrent
     * first callers from creating two managers.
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

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }

    protected void inject() {
        // The cast fails with ClassCastException unless the component implements
        // PausedDateBottomSheetComponent and this object is a PausedDateBottomSheet.
        PausedDateBottomSheetComponent component = (PausedDateBottomSheetComponent) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        component.inject((PausedDateBottomSheet) this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach(Context) normally routes through onAttach(Activity) first, so this second
        // injectIfNecessary finds the wrapper set and does nothing.
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a re-attach to a different activity than the one the wrapper was built from.
        dagger.hilt.internal.Preconditions.checkState(
                (this.contextWrapper == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                        this.contextWrapper) == activity),
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
