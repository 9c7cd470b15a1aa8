package br.com.lorbelor.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for NotificationFragment. It creates the component manager lazily and injects members once,
 * on first attach. inject casts this to NotificationFragment, so only that subclass can extend it.
 */
public abstract class NotificationFragmentBase extends Fragment implements i.a.c.b {
    private ContextWrapper componentContext;

    private volatile i.a.b.c.d.f_2 componentManager;

    private final Object lock = new Object();

    NotificationFragmentBase() {
    }

    NotificationFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Double-checked lazy init. The volatile field plus the lock give a single manager even when
     * the first calls arrive concurrently.
     */
    public final i.a.b.c.d.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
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

    /**
     * componentContext doubles as the injected-once marker, so injection runs only while it is
     * still null.
     */
    private void injectIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = i.a.b.c.d.f_2.b(super.getContext(), this);
            inject();
        }
    }

    /**
     * Returns null before the first attach, not the host's context.
     */
    @Override
    public Context getContext() {
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This check runs before injectIfNeeded, so a reattach to a different activity is caught
        // while the earlier wrapped context is still stored.
        i.a.c.c.c(contextWrapper == null || i.a.b.c.d.f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(i.a.b.c.d.f_2.d(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = i.a.b.c.c.a.c(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    protected void inject() {
        // The component must implement NotificationFragmentInjector and this must be a
        // NotificationFragment, otherwise the casts throw ClassCastException.
        NotificationFragmentInjector injector = (NotificationFragmentInjector) c();
        i.a.c.d.a(this);
        injector.injectNotificationFragment((NotificationFragment) this);
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }
}
