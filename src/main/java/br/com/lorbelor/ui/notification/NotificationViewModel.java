/*
 * Exposes to the notification screen a paged LiveData list of notifications, a loading flag and an
 * event stream. The paged list is built on first access from a data source factory over the
 * injected NotificationApi, and the same LiveData is returned on every later call. loading starts
 * as false, and events starts with no value.
 */
package br.com.lorbelor.ui.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import br.com.lorbelor.event.Event;
import br.com.lorbelor.network.models.response.notification.NotificationResponse;
import br.com.lorbelor.repository.NotificationApi;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * Holds the paged notification list together with the loading and event streams. viewModelJob is
 * cancelled in onCleared, after the base cleanup.
 */
public final class NotificationViewModel extends ViewModel {
    /**
     * Parent of viewModelScope, so cancelling it also cancels any coroutine started in that scope.
     */
    private final CompletableJob viewModelJob;
    private final CoroutineScope viewModelScope;
    private final MutableLiveData<Event<Object>> events;
    private final MutableLiveData<Boolean> loading;

    private final NotificationApi notificationRepository;

    /**
     * Null until the first getNotifications call, then fixed for the life of the view model.
     */
    private LiveData<androidx.paging.PagedList<NotificationResponse>> pagedNotifications;

    public final LiveData<Event<Object>> getEvents() {
        return this.events;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<androidx.paging.PagedList<NotificationResponse>> getNotifications() {
        // Lazy build with pages of 20, an initial load of 20 and no placeholders. The list
        // therefore holds only items already loaded, and its size grows by up to 20 per page.
        if (this.pagedNotifications == null) {
            androidx.paging.PagedList.Config.Builder builder = new androidx.paging.PagedList.Config.Builder();
            builder.setEnablePlaceholders(false);
            builder.setInitialLoadSizeHint(20);
            builder.setPageSize(20);
            androidx.paging.PagedList.Config pagedListConfig = builder.build();
            Intrinsics.checkNotNullExpressionValue(pagedListConfig, "PagedList.Config.Builder…\n                .build()");
            NotificationDataSourceFactory dataSourceFactory = new NotificationDataSourceFactory(this.notificationRepository);
            // The returned LiveData asks the factory above for a data source once it becomes
            // active.
            LiveData data = new androidx.paging.LivePagedListBuilder<>(dataSourceFactory, pagedListConfig).build();
            Intrinsics.checkNotNullExpressionValue(data, "LivePagedListBuilder(ite… pagedListConfig).build()");
            this.pagedNotifications = data;
        }
        LiveData liveData = this.pagedNotifications;
        if (liveData != null) {
            return liveData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("notifications");
        throw null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Passing null cancels the job with a default cause.
        this.viewModelJob.cancel((java.util.concurrent.CancellationException) null);
    }

    public NotificationViewModel(NotificationApi mNotificationRepository) {
        Intrinsics.checkNotNullParameter(mNotificationRepository, "mNotificationRepository");
        this.notificationRepository = mNotificationRepository;
        this.viewModelJob = JobKt.Job(null);
        // The scope runs on the main dispatcher and is tied to viewModelJob.
        this.viewModelScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.viewModelJob));
        new MutableLiveData<>();
        this.events = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        MutableLiveData<Boolean> loadingData = this.loading;
        Boolean notLoading = Boolean.FALSE;
        // Uses setValue, so the constructor must run on the main thread.
        loadingData.setValue(notLoading);
    }
}
