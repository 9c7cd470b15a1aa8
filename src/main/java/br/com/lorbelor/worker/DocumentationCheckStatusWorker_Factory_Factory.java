package br.com.lorbelor.worker;

import br.com.lorbelor.repository.RegistrationApi;

public final class DocumentationCheckStatusWorker_Factory_Factory implements i.b.b<DocumentationCheckStatusWorker_Factory> {
   /**
    * Static creation point; the provider stays unresolved until a worker is built.
    */
   public static DocumentationCheckStatusWorker_Factory newInstance(k.a.a<RegistrationApi> repositoryProvider) {
      return new DocumentationCheckStatusWorker_Factory(repositoryProvider);
   }
}
