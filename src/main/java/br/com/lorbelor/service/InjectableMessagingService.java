/*
 * Injects this Firebase messaging service's dependencies before it starts. onCreate gets the
 * generated component from a component manager that is built lazily once per instance, casts it to
 * MessagingServiceInjector and injects this service, then lets the superclass run.
 */
package br.com.lorbelor.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {

    private final Object lock = new Object();
    private volatile ServiceComponentManager component;

    InjectableMessagingService() {}

    @Override
    public final Object generatedComponent() {
        return getComponent().generatedComponent();
    }

    public final ServiceComponentManager getComponent() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null check under the lock keeps two threads from both creating a manager.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }


    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so fields are set before the superclass's creation
        // logic runs.
        injectMessagingService();
        super.onCreate();
    }

    protected void injectMessagingService() {
        MessagingServiceInjector injector = (MessagingServiceInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        // Only a LorbelorFirebaseMessagingService passes this cast; any other subclass throws
        // ClassCastException.
        injector.inject((LorbelorFirebaseMessagingService) this);
    }
}
