package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.notification.NotificationResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface NotificationApi {

    /**
     * Offset and limit have no default values here, unlike fetchAccount.
     */
    @Nullable Object getNotifications(
            int offset,
            int limit,
            @NonNull Continuation<? super Result<? extends List<NotificationResponse>>> cont
    );
}
