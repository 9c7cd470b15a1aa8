package br.com.lorbelor.ui.tracker;

import androidx.lifecycle.c0;

import br.com.lorbelor.repository.TrackerApi;

public final class TrackerViewModelFactory implements g.o.a.b<TrackerViewModel> {
    private final k.a.a<TrackerApi> repository;

    TrackerViewModelFactory(k.a.a<TrackerApi> repository) {
        this.repository = repository;
    }

    @Override
    public TrackerViewModel a(c0 handle) {
        // Reads the provider on each call rather than once at construction. The handle argument is
        // unused.
        return new TrackerViewModel(repository.get());
    }
}
