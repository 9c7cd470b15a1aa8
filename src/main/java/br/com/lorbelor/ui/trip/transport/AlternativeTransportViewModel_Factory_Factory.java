/*
 * Supplies AlternativeTransportViewModel_Factory objects as a Dagger Factory. get() and the static
 * newInstance both construct a new factory each time. They hand over the providers themselves
 * rather than values they produce, so the AlternativeTransportApi and UserSession are resolved
 * later, inside AlternativeTransportViewModel_Factory.create.
 */
package br.com.lorbelor.ui.trip.transport;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AlternativeTransportViewModel_Factory_Factory implements Factory<AlternativeTransportViewModel_Factory> {
   public static AlternativeTransportViewModel_Factory newInstance(Provider<AlternativeTransportApi> transportRepositoryProvider, Provider<UserSession> transportAnalyticsProvider) {
      return new AlternativeTransportViewModel_Factory(transportRepositoryProvider, transportAnalyticsProvider);
   }

   private final Provider<AlternativeTransportApi> transportRepositoryProvider;
   private final Provider<UserSession> transportAnalyticsProvider;

   public AlternativeTransportViewModel_Factory_Factory(Provider<AlternativeTransportApi> transportRepositoryProvider, Provider<UserSession> transportAnalyticsProvider) {
      this.transportRepositoryProvider = transportRepositoryProvider;
      this.transportAnalyticsProvider = transportAnalyticsProvider;
   }

   @Override
   public AlternativeTransportViewModel_Factory get() {
      // Returns a fresh factory on every call; no instance is cached here.
      return newInstance(transportRepositoryProvider, transportAnalyticsProvider);
   }
}
