package br.com.lorbelor.ui.trip.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Same attach-time injection as HiltInjectedFragment. inject casts this to
 * LocationNotAvailableMapFragment, so other subclasses fail with ClassCastException.
 */
public abstract class HiltInjectedMapFragment extends Fragment implements i.a.c.b {
    private volatile i.a.b.c.d.f_2 componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;

    HiltInjectedMapFragment() {
    }

    HiltInjectedMapFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectOnce() {
        // Injection is tied to the first attach; a later attach with contextWrapper set does not
        // inject again.
        if (this.contextWrapper == null) {
            this.contextWrapper = i.a.b.c.d.f_2.b(super.getContext(), this);
            inject();
        }
    }

    public final i.a.b.c.d.f_2 getComponentManager() {
        // Double-checked locking on the volatile field builds the manager at most once.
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
        LocationNotAvailableMapComponent component = (LocationNotAvailableMapComponent) c();
        i.a.c.d.a(this);
        component.inject((LocationNotAvailableMapFragment) this);
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = i.a.b.c.c.a.c(this);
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
        // Rejects an attach to a different activity than the one already wrapped.
        i.a.c.c.c(contextWrapper == null || i.a.b.c.d.f_2.e(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
    }
}
