/*
 * Creates DocumentationSendWorker instances under WorkManager's assisted-factory contract. Each
 * create call pulls an UploadApi, a RegistrationApi and a FirebaseAnalytics from their providers.
 * It passes them to the worker constructor in that order, after the runtime Context and
 * WorkerParameters.
 */
package br.com.lorbelor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import br.com.lorbelor.repository.RegistrationApi;
import br.com.lorbelor.repository.UploadApi;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.hilt.work.WorkerAssistedFactory;
import javax.inject.Provider;

public final class DocumentationSendWorker_Factory implements WorkerAssistedFactory<DocumentationSendWorker> {
   private final Provider<UploadApi> remoteProvider;
   private final Provider<RegistrationApi> repositoryProvider;
   private final Provider<FirebaseAnalytics> analyticsProvider;

   /**
    * Package-private, so code outside this package builds it through
    * DocumentationSendWorker_Factory_Factory.
    */
   DocumentationSendWorker_Factory(Provider<UploadApi> remoteProvider, Provider<RegistrationApi> repositoryProvider,
       Provider<FirebaseAnalytics> analyticsProvider) {
      this.remoteProvider = remoteProvider;
      this.repositoryProvider = repositoryProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public DocumentationSendWorker create(Context context, WorkerParameters params) {
      return new DocumentationSendWorker(context, params, this.remoteProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get());
   }
}
