/*
 * Stand-in for androidx.hilt:hilt-work (not served on Maven Central), written from the app's callers:
 * the app's *Worker_Factory classes build a worker from its Context and WorkerParameters.
 */
package androidx.hilt.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    @NonNull
    T create(@NonNull Context appContext, @NonNull WorkerParameters workerParams);
}
