package br.com.lorbelor.ui.trip.transport;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;

public final class AlternativeTransportViewModel_Factory_Factory implements i.b.b<AlternativeTransportViewModel_Factory> {
   /**
    * Static creation point; the providers are kept unresolved until the factory builds a
    * ViewModel.
    */
   public static AlternativeTransportViewModel_Factory newInstance(k.a.a<AlternativeTransportApi> transportRepositoryProvider, k.a.a<UserSession> transportAnalyticsProvider) {
      return new AlternativeTransportViewModel_Factory(transportRepositoryProvider, transportAnalyticsProvider);
   }
}
