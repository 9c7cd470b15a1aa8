/*
 * Supplies DocumentationCheckStatusWorker_Factory objects as a Dagger Factory. get() delegates to
 * newInstance, which builds a new factory on each call and passes the provider itself. As a
 * result, RegistrationApi is resolved only when a worker is created.
 */
package br.com.lorbelor.worker;

import br.com.lorbelor.repository.RegistrationApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DocumentationCheckStatusWorker_Factory_Factory implements Factory<DocumentationCheckStatusWorker_Factory> {
   private final Provider<RegistrationApi> repositoryProvider;

   public DocumentationCheckStatusWorker_Factory_Factory(Provider<RegistrationApi> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public DocumentationCheckStatusWorker_Factory get() {
      return newInstance(repositoryProvider);
   }

   public static DocumentationCheckStatusWorker_Factory newInstance(Provider<RegistrationApi> repositoryProvider) {
      return new DocumentationCheckStatusWorker_Factory(repositoryProvider);
   }
}
