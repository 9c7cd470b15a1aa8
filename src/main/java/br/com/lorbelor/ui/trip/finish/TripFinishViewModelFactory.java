package br.com.lorbelor.ui.trip.finish;

import androidx.lifecycle.c0;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.ReviewApi;

/**
 * Holds providers, not instances. Each call to a reads all four anew and ignores the handle.
 */
public final class TripFinishViewModelFactory implements g.o.a.b<TripFinishViewModel> {
    private final k.a.a<ReviewApi> tripService;
    private final k.a.a<AlternativeTransportApi> rateRepository;
    private final k.a.a<UserSession> sessionRepository;
    private final k.a.a<RouteManager> analytics;

    TripFinishViewModelFactory(k.a.a<ReviewApi> tripService, k.a.a<AlternativeTransportApi> rateRepository, k.a.a<UserSession> sessionRepository, k.a.a<RouteManager> analytics) {
        this.tripService = tripService;
        this.rateRepository = rateRepository;
        this.sessionRepository = sessionRepository;
        this.analytics = analytics;
    }

    @Override
    public TripFinishViewModel a(c0 handle) {
        // Order must match TripFinishViewModel's constructor: ReviewApi, AlternativeTransportApi,
        // UserSession, then RouteManager.
        return new TripFinishViewModel(this.tripService.get(), this.rateRepository.get(), this.sessionRepository.get(), this.analytics.get());
    }
}
