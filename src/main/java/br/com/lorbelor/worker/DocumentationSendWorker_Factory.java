package br.com.lorbelor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DocumentationSendWorker_Factory implements g.o.b.b<DocumentationSendWorker> {
   private final k.a.a<UploadApi> remoteProvider;
   private final k.a.a<RegistrationApi> repositoryProvider;
   private final k.a.a<FirebaseAnalytics> analyticsProvider;

   DocumentationSendWorker_Factory(k.a.a<UploadApi> remoteProvider, k.a.a<RegistrationApi> repositoryProvider,
       k.a.a<FirebaseAnalytics> analyticsProvider) {
      this.remoteProvider = remoteProvider;
      this.repositoryProvider = repositoryProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public DocumentationSendWorker a(Context context, WorkerParameters params) {
      // Providers are resolved per worker, not when the factory is created, and passed after
      // context and params in the order upload, registration, analytics, matching the
      // constructor's parameters.
      return new DocumentationSendWorker(context, params, this.remoteProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get());
   }
}
