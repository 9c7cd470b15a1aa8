/*
 * Dagger factory for TripFinishViewModelFactory. It stores the four providers given at
 * construction, and each get call builds a new TripFinishViewModelFactory from them via the static
 * create, so every factory it produces shares the same provider instances.
 */
package br.com.lorbelor.ui.trip.finish;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.ReviewApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TripFinishViewModelFactoryProvider implements Factory<TripFinishViewModelFactory> {
    /**
     * Static entry that needs no instance; its argument order matches the
     * TripFinishViewModelFactory constructor: ReviewApi, AlternativeTransportApi, UserSession,
     * RouteManager.
     */
    public static TripFinishViewModelFactory create(Provider<ReviewApi> tripService, Provider<AlternativeTransportApi> rateRepository, Provider<UserSession> sessionRepository, Provider<RouteManager> analytics) {
        return new TripFinishViewModelFactory(tripService, rateRepository, sessionRepository, analytics);
    }

    private final Provider<ReviewApi> tripService;
    private final Provider<AlternativeTransportApi> rateRepository;
    private final Provider<UserSession> sessionRepository;
    private final Provider<RouteManager> analytics;

    public TripFinishViewModelFactoryProvider(Provider<ReviewApi> tripService, Provider<AlternativeTransportApi> rateRepository, Provider<UserSession> sessionRepository, Provider<RouteManager> analytics) {
        this.tripService = tripService;
        this.rateRepository = rateRepository;
        this.sessionRepository = sessionRepository;
        this.analytics = analytics;
    }

    @Override
    public TripFinishViewModelFactory get() {
        // Nothing is cached, so each call returns a distinct factory object.
        return create(tripService, rateRepository, sessionRepository, analytics);
    }
}
