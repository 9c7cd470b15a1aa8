package br.com.lorbelor.ui.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the tracker fragment that injects on first attach. inject() casts this to
 * TrackerFragment, so only TrackerFragment can extend it without a ClassCastException.
 */
public abstract class BaseTrackerFragment extends Fragment implements i.a.c.b {
    /**
     * Volatile so the double-checked read in getComponentManager never sees a partly built
     * manager.
     */
    private volatile i.a.b.c.d.f_2 componentManager;

    // Guards the lazy creation of componentManager.
    private final Object componentLock = new Object();

    /**
     * Null until the first attach. It also marks that injection has already run, and it is what
     * getContext returns.
     */
    private ContextWrapper hiltContext;

    /**
     * Package-private constructors keep subclasses inside this package.
     */
    BaseTrackerFragment() {
        super();
    }

    BaseTrackerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Returns the component manager, creating it once via {@link #createComponentManager()}.
     */
    public final i.a.b.c.d.f_2 getComponentManager() {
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
    protected i.a.b.c.d.f_2 createComponentManager() {
        return new i.a.b.c.d.f_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // hiltContext is set only by the first attach, so any later attach must come from that
        // same activity.
        i.a.c.c.c(
                hiltContext == null || i.a.b.c.d.f_2.e(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        ensureInjected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
    }

    /**
     * Both onAttach overloads can run for a single attach. The null check makes inject() run only
     * once.
     */
    private void ensureInjected() {
        if (hiltContext == null) {
            hiltContext = i.a.b.c.d.f_2.b(super.getContext(), this);
            inject();
        }
    }

    /**
     * Injects this fragment's fields through the generated component.
     */
    protected void inject() {
        TrackerInjector injector = (TrackerInjector) c();
        i.a.c.d.a(this);
        injector.injectTrackerFragment((TrackerFragment) this);
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(
                i.a.b.c.d.f_2.d(
                        super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Returns null before the first onAttach, then keeps returning the first attach's context.
     */
    @Override
    public Context getContext() {
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the default factory only when this call yields null.
        ViewModelProvider.Factory singletonHiltFactory = i.a.b.c.c.a.c(this);
        if (singletonHiltFactory != null) {
            return singletonHiltFactory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
