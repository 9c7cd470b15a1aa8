package br.com.lorbelor.ui.trip.finish;

import br.com.lorbelor.dialog.RouteManager;
import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;
import br.com.lorbelor.repository.ReviewApi;

public final class TripFinishViewModelFactoryProvider implements i.b.b<TripFinishViewModelFactory> {
    /**
     * Passes the four providers through unread, in the order the factory constructor expects.
     */
    public static TripFinishViewModelFactory create(k.a.a<ReviewApi> tripService, k.a.a<AlternativeTransportApi> rateRepository, k.a.a<UserSession> sessionRepository, k.a.a<RouteManager> analytics) {
        return new TripFinishViewModelFactory(tripService, rateRepository, sessionRepository, analytics);
    }
}
