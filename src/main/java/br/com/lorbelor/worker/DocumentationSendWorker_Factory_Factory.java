/*
 * Supplies DocumentationSendWorker_Factory objects as a Dagger Factory. get() delegates to
 * newInstance, which constructs a new factory on every call and hands over the three providers
 * themselves rather than their values. UploadApi, RegistrationApi and FirebaseAnalytics are
 * therefore resolved later, once per worker created.
 */
package br.com.lorbelor.worker;

import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentationSendWorker_Factory_Factory implements Factory<DocumentationSendWorker_Factory> {
   private final Provider<UploadApi> remoteProvider;
   private final Provider<RegistrationApi> repositoryProvider;
   private final Provider<FirebaseAnalytics> analyticsProvider;

   public DocumentationSendWorker_Factory_Factory(Provider<UploadApi> remoteProvider,
       Provider<RegistrationApi> repositoryProvider, Provider<FirebaseAnalytics> analyticsProvider) {
      this.remoteProvider = remoteProvider;
      this.repositoryProvider = repositoryProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public DocumentationSendWorker_Factory get() {
      // Nothing is cached, so each get call yields a separate factory that shares the same
      // providers.
      return newInstance(remoteProvider, repositoryProvider, analyticsProvider);
   }

   public static DocumentationSendWorker_Factory newInstance(Provider<UploadApi> remoteProvider,
       Provider<RegistrationApi> repositoryProvider, Provider<FirebaseAnalytics> analyticsProvider) {
      return new DocumentationSendWorker_Factory(remoteProvider, repositoryProvider, analyticsProvider);
   }
}
