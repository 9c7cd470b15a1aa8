package br.com.lorbelor.worker;

import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DocumentationSendWorker_Factory_Factory implements i.b.b<DocumentationSendWorker_Factory> {
   /**
    * Argument order must match the factory constructor: upload, registration, analytics.
    */
   public static DocumentationSendWorker_Factory newInstance(k.a.a<UploadApi> remoteProvider,
       k.a.a<RegistrationApi> repositoryProvider, k.a.a<FirebaseAnalytics> analyticsProvider) {
      return new DocumentationSendWorker_Factory(remoteProvider, repositoryProvider, analyticsProvider);
   }
}
