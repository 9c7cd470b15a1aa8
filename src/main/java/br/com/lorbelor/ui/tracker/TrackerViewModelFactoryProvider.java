package br.com.lorbelor.ui.tracker;

import br.com.lorbelor.repository.TrackerApi;

public final class TrackerViewModelFactoryProvider implements i.b.b<TrackerViewModelFactory> {
    /**
     * Wraps the provider without reading it. TrackerApi is fetched only when a view model is
     * built.
     */
    public static TrackerViewModelFactory create(k.a.a<TrackerApi> repository) {
        return new TrackerViewModelFactory(repository);
    }
}
