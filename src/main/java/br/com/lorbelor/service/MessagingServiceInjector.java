package br.com.lorbelor.service;

/**
 * Injects the fields of a LorbelorFirebaseMessagingService.
 */

public interface MessagingServiceInjector {
    /**
     * Called from InjectableMessagingService.injectMessagingService before super.onCreate.
     */
    void inject(LorbelorFirebaseMessagingService service);
}
