package br.com.lorbelor.ui.schedule.pause;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for PauseTripResumeFragment only: inject() casts this to that subclass, so any other
 * subclass fails on first attach.
 */
public abstract class PauseTripResumeHiltBase extends Fragment implements i.a.c.b {

    private ContextWrapper contextWrapper;

    private volatile i.a.b.c.d.f_2 componentManagerCache;

    private final Object lock = new Object();

    PauseTripResumeHiltBase() {
    }

    /**
     * contextWrapper doubles as the injected flag; once set, later onAttach calls skip both
     * wrapping and injection.
     */
    private void injectIfNecessary() {
        if (contextWrapper == null) {
            contextWrapper = i.a.b.c.d.f_2.b(super.getContext(), this);
            inject();
        }
    }

    public final i.a.b.c.d.f_2 componentManager() {

        // The volatile field makes the unlocked read safe; the second check inside the lock stops
        // a duplicate manager when threads race.
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected i.a.b.c.d.f_2 createComponentManager() {
        return new i.a.b.c.d.f_2(this);
    }

    protected void inject() {
        PauseTripResumeFragmentInjector injector = (PauseTripResumeFragmentInjector) c();
        i.a.c.d.a(this);
        injector.injectPauseTripResumeFragment((PauseTripResumeFragment) this);
    }

    @Override
    public final Object c() {
        return componentManager().c();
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
        ViewModelProvider.Factory defaultFactory = i.a.b.c.c.a.c(this);
        // Falls back to the Fragment's own factory when none is supplied.
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(
                i.a.b.c.d.f_2.d(inflater, this));
    }

    PauseTripResumeHiltBase(
            int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, or when the stored wrapper resolves to this same activity;
        // the message names retained fragments as the rejected case.
        i.a.c.c.c(
                (this.contextWrapper == null
                        || i.a.b.c.d.f_2.e(
                        this.contextWrapper) == activity),
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
