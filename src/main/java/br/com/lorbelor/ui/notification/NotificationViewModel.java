package br.com.lorbelor.ui.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.x;

import br.com.lorbelor.event.Event;
import br.com.lorbelor.network.models.response.notification.NotificationResponse;
import br.com.lorbelor.repository.NotificationApi;

import kotlin.u.c.k_2;

import kotlinx.coroutines.i0;
import kotlinx.coroutines.j0;
import kotlinx.coroutines.q1;
import kotlinx.coroutines.t1;
import kotlinx.coroutines.v;
import kotlinx.coroutines.z0;

/**
 * Holds the paged notification list together with the loading and event streams. viewModelJob is
 * handed to q1.a.a in onCleared, after the base cleanup.
 */
public final class NotificationViewModel extends ViewModel {
    private final v viewModelJob;
    private final i0 viewModelScope;
    private final x<Event<Object>> events;
    private final x<Boolean> loading;

    private final NotificationApi notificationRepository;

    private LiveData<g.u.h_2<NotificationResponse>> pagedNotifications;

    public final LiveData<Event<Object>> getEvents() {
        return this.events;
    }

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Built lazily on the first call and cached. Later calls return the same LiveData, so the
     * builder settings here take effect only on that first creation.
     */
    public final LiveData<g.u.h_2<NotificationResponse>> getNotifications() {
        if (this.pagedNotifications == null) {
            g.u.h_2.f_2.a builder = new g.u.h_2.f_2.a();
            builder.b(false);
            builder.c(20);
            builder.d(20);
            g.u.h_2.f_2 pagedListConfig = builder.a();
            k_2.d(pagedListConfig, "PagedList.Config.Builder…\n                .build()");
            // Every data source this factory creates shares the one repository given to the view
            // model.
            NotificationDataSourceFactory dataSourceFactory = new NotificationDataSourceFactory(this.notificationRepository);
            LiveData data = new g.u.e<>(dataSourceFactory, pagedListConfig).a();
            k_2.d(data, "LivePagedListBuilder(ite… pagedListConfig).build()");
            this.pagedNotifications = data;
        }
        LiveData liveData = this.pagedNotifications;
        if (liveData != null) {
            return liveData;
        }
        k_2.p("notifications");
        throw null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        q1.a.a(this.viewModelJob, null, 1, null);
    }

    public NotificationViewModel(NotificationApi mNotificationRepository) {
        k_2.e(mNotificationRepository, "mNotificationRepository");
        this.notificationRepository = mNotificationRepository;
        this.viewModelJob = t1.b(null, 1, null);
        // The scope is combined with viewModelJob, so work launched in it is tied to that job.
        this.viewModelScope = j0.a(z0.c().plus(this.viewModelJob));
        new x<>();
        this.events = new x<>();
        this.loading = new x<>();
        x<Boolean> loadingData = this.loading;
        Boolean notLoading = Boolean.FALSE;
        loadingData.n(notLoading);
    }
}
