package br.com.lorbelor.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import br.com.lorbelor.repository.RegistrationApi;

public final class DocumentationCheckStatusWorker_Factory implements g.o.b.b<DocumentationCheckStatusWorker> {
   private final k.a.a<RegistrationApi> repositoryProvider;

   DocumentationCheckStatusWorker_Factory(k.a.a<RegistrationApi> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public DocumentationCheckStatusWorker a(Context context, WorkerParameters params) {
      // The repository is resolved once per worker built; context and params pass straight
      // through.
      return new DocumentationCheckStatusWorker(context, params, this.repositoryProvider.get());
   }
}
