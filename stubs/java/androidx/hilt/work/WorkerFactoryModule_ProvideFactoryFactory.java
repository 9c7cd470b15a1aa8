/*
 * Stand-in for androidx.hilt:hilt-work (not served on Maven Central), written from the app's callers:
 * the Dagger factory of WorkerFactoryModule.provideFactory, which the hand-kept LorbelorComponent calls.
 */
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerFactoryModule_ProvideFactoryFactory implements Factory<HiltWorkerFactory> {

    private final Provider<Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>> workerFactoriesProvider;

    public WorkerFactoryModule_ProvideFactoryFactory(
            Provider<Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>> workerFactoriesProvider) {
        this.workerFactoriesProvider = workerFactoriesProvider;
    }

    @Override
    public HiltWorkerFactory get() {
        return provideFactory(workerFactoriesProvider.get());
    }

    public static WorkerFactoryModule_ProvideFactoryFactory create(
            Provider<Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>> workerFactoriesProvider) {
        return new WorkerFactoryModule_ProvideFactoryFactory(workerFactoriesProvider);
    }

    public static HiltWorkerFactory provideFactory(
            Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactories) {
        return Preconditions.checkNotNull(WorkerFactoryModule.provideFactory(workerFactories),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
