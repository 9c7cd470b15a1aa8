package br.com.lorbelor.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableService extends Service implements GeneratedComponentManager<Object> {
    // A lock object to ensure thread-safe component creation
    private final Object lock = new Object();

    // Component manager of this service, created lazily
    private volatile ServiceComponentManager component;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectableService() {}

    /**
     * Returns the component manager, creating it once (thread-safe).
     */
    public final ServiceComponentManager getComponent() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the second check under the lock keeps two threads from creating two.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * Creates the component manager for this service.
     */
    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so fields are set before any later onCreate code
        // uses them.
        injectService();
        super.onCreate();
    }

    /**
     * Injects the fields of this service from the generated component.
     */
    protected void injectService() {
        ServiceInjector injector = (ServiceInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // Throws ClassCastException unless this instance is a LocationUpdatesService.
        injector.inject((LocationUpdatesService) this);
    }
}
