/*
 * Creates DocumentationCheckStatusWorker instances under WorkManager's assisted-factory contract.
 * Each create call fetches a RegistrationApi from the provider and passes it, with the runtime
 * Context and WorkerParameters, to the worker constructor.
 */
package br.com.lorbelor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import br.com.lorbelor.repository.RegistrationApi;

import androidx.hilt.work.WorkerAssistedFactory;
import javax.inject.Provider;

public final class DocumentationCheckStatusWorker_Factory implements WorkerAssistedFactory<DocumentationCheckStatusWorker> {
   private final Provider<RegistrationApi> repositoryProvider;

   /**
    * Package-private; other packages build it through
    * DocumentationCheckStatusWorker_Factory_Factory.
    */
   DocumentationCheckStatusWorker_Factory(Provider<RegistrationApi> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public DocumentationCheckStatusWorker create(Context context, WorkerParameters params) {
      return new DocumentationCheckStatusWorker(context, params, this.repositoryProvider.get());
   }
}
