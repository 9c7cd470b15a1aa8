/*
 * Builds AlternativeTransportViewModel instances under the lifecycle assisted-factory contract.
 * Each create call asks both providers for a value and passes the AlternativeTransportApi and
 * UserSession to the view model constructor. The SavedStateHandle argument is not passed on.
 */
package br.com.lorbelor.ui.trip.transport;

import androidx.lifecycle.SavedStateHandle;

import br.com.lorbelor.dialog.UserSession;
import br.com.lorbelor.repository.AlternativeTransportApi;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

public final class AlternativeTransportViewModel_Factory implements ViewModelAssistedFactory<AlternativeTransportViewModel> {
   private final Provider<AlternativeTransportApi> transportRepositoryProvider;
   private final Provider<UserSession> transportAnalyticsProvider;

   /**
    * Package-private, so code outside this package obtains it through
    * AlternativeTransportViewModel_Factory_Factory.
    */
   AlternativeTransportViewModel_Factory(Provider<AlternativeTransportApi> transportRepositoryProvider, Provider<UserSession> transportAnalyticsProvider) {
      this.transportRepositoryProvider = transportRepositoryProvider;
      this.transportAnalyticsProvider = transportAnalyticsProvider;
   }

   @Override
   public AlternativeTransportViewModel create(SavedStateHandle state) {
      return new AlternativeTransportViewModel(this.transportRepositoryProvider.get(), this.transportAnalyticsProvider.get());
   }
}
