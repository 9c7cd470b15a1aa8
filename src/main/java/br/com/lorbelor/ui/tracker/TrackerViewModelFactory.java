/*
 * Hilt assisted factory for TrackerViewModel. Each create call takes a TrackerApi from its
 * provider and builds a new view model, and the SavedStateHandle is not used.
 */
package br.com.lorbelor.ui.tracker;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.repository.TrackerApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class TrackerViewModelFactory implements ViewModelAssistedFactory<TrackerViewModel> {
    private final Provider<TrackerApi> repository;

    TrackerViewModelFactory(Provider<TrackerApi> repository) {
        this.repository = repository;
    }

    @Override
    public TrackerViewModel create(SavedStateHandle handle) {
        return new TrackerViewModel(repository.get());
    }
}
