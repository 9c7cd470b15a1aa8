package br.com.lorbelor.ui.trip.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base that wraps the context and injects fields on attach. inject casts this to
 * LocationNotAvailableFragment, so any other subclass fails with ClassCastException.
 */
public abstract class HiltInjectedFragment extends Fragment implements i.a.c.b {
    private volatile i.a.b.c.d.f_2 componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;

    HiltInjectedFragment() {
    }

    HiltInjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectOnce() {
        // A non-null contextWrapper marks injection as done, so the two onAttach overloads inject
        // only once between them.
        if (this.contextWrapper == null) {
            this.contextWrapper = i.a.b.c.d.f_2.b(super.getContext(), this);
            inject();
        }
    }

    public final i.a.b.c.d.f_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the manager built under the lock
        // visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected i.a.b.c.d.f_2 createComponentManager() {
        return new i.a.b.c.d.f_2(this);
    }

    protected void inject() {
        LocationNotAvailableComponent component = (LocationNotAvailableComponent) c();
        i.a.c.d.a(this);
        component.inject((LocationNotAvailableFragment) this);
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public Context getContext() {
        // Returns the wrapped context, or null before the first attach.
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = i.a.b.c.c.a.c(this);
        // Falls back to the framework factory when none is supplied.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(i.a.b.c.d.f_2.d(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Requires a repeated attach to come from the same activity as the wrapped context.
        i.a.c.c.c(contextWrapper == null || i.a.b.c.d.f_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }
}
