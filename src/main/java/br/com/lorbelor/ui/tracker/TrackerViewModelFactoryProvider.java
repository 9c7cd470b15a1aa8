/*
 * Dagger factory for TrackerViewModelFactory. It keeps the TrackerApi provider it was built with,
 * and each get returns a new TrackerViewModelFactory wrapping that same provider through the
 * static create.
 */
package br.com.lorbelor.ui.tracker;

import br.com.lorbelor.repository.TrackerApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TrackerViewModelFactoryProvider implements Factory<TrackerViewModelFactory> {
    public static TrackerViewModelFactory create(Provider<TrackerApi> repository) {
        return new TrackerViewModelFactory(repository);
    }

    private final Provider<TrackerApi> repository;

    public TrackerViewModelFactoryProvider(Provider<TrackerApi> repository) {
        this.repository = repository;
    }

    @Override
    public TrackerViewModelFactory get() {
        return create(repository);
    }
}
