package br.com.lorbelor.service;

/**
 * Injects the fields of a LocationUpdatesService.
 */

public interface ServiceInjector {
    /**
     * Called from InjectableService.injectService while the service is being created.
     */
    void inject(LocationUpdatesService service);
}
