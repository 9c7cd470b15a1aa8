package br.com.lorbelor.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends BaseMainActivity implements i.a.c.b {
    private volatile i.a.b.c.d.a componentManager;
    private final Object lock = new Object();

    protected void injectDependencies() {
        ActivityInjector injector = (ActivityInjector)this.c();
        i.a.c.d.a(this);
        // This cast means only a MainActivity works here; any other subclass throws
        // ClassCastException.
        injector.injectMainActivity((MainActivity)this);
    }

    @NotNull
    @Override
    public final Object c() {
        return this.getComponentManager().c();
    }

    @NotNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = i.a.b.c.c.a.a(this);
        // Uses the superclass factory when none is returned.
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }

    /**
     * Injection runs first, so injected fields are already set when the superclass onCreate runs.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @NotNull
    public final i.a.b.c.d.a getComponentManager() {
        // Double-checked locking. The volatile field publishes the created manager to other
        // threads, and the second check inside the lock keeps it to one instance.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @NotNull
    protected i.a.b.c.d.a createComponentManager() {
        return new i.a.b.c.d.a(this);
    }
}
