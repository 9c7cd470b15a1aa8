package br.com.lorbelor.ui.trip.transport;

import androidx.lifecycle.c0;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;

public final class AlternativeTransportViewModel_Factory implements g.o.a.b<AlternativeTransportViewModel> {
   private final k.a.a<AlternativeTransportApi> transportRepositoryProvider;
   private final k.a.a<UserSession> transportAnalyticsProvider;

   AlternativeTransportViewModel_Factory(k.a.a<AlternativeTransportApi> transportRepositoryProvider, k.a.a<UserSession> transportAnalyticsProvider) {
      this.transportRepositoryProvider = transportRepositoryProvider;
      this.transportAnalyticsProvider = transportAnalyticsProvider;
   }

   @Override
   public AlternativeTransportViewModel a(c0 state) {
      // Each provider's get() is called once per created ViewModel; the state argument is not
      // passed on.
      return new AlternativeTransportViewModel(this.transportRepositoryProvider.get(), this.transportAnalyticsProvider.get());
   }
}
