/*
 * Hilt assisted factory for TripFinishViewModel, holding four providers, one for each constructor
 * dependency.
 */
package br.com.lorbelor.ui.trip.finish;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.ReviewApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class TripFinishViewModelFactory implements ViewModelAssistedFactory<TripFinishViewModel> {
    private final Provider<ReviewApi> tripService;
    private final Provider<AlternativeTransportApi> rateRepository;
    private final Provider<UserSession> sessionRepository;
    private final Provider<RouteManager> analytics;

    TripFinishViewModelFactory(Provider<ReviewApi> tripService, Provider<AlternativeTransportApi> rateRepository, Provider<UserSession> sessionRepository, Provider<RouteManager> analytics) {
        this.tripService = tripService;
        this.rateRepository = rateRepository;
        this.sessionRepository = sessionRepository;
        this.analytics = analytics;
    }

    @Override
    public TripFinishViewModel create(SavedStateHandle handle) {
        // Each call takes a fresh get() from every provider and passes the results in the
        // constructor's order: ReviewApi, AlternativeTransportApi, UserSession, RouteManager. The
        // fields must stay aligned with that signature, and the SavedStateHandle is not passed on.
        return new TripFinishViewModel(this.tripService.get(), this.rateRepository.get(), this.sessionRepository.get(), this.analytics.get());
    }
}
