package br.com.lorbelor.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.lorbelor.network.models.request.tracker.RoleType;
import br.com.lorbelor.network.models.request.tracker.TrackerRequest;
import br.com.lorbelor.network.models.response.Result;
import br.com.lorbelor.network.models.response.tracker.TrackerLayoutDataResponse;
import br.com.lorbelor.network.models.response.tracker.TrackerResponse;

import kotlin.coroutines.Continuation;

public interface TrackerApi {

    /**
     * Both calls address a tracker by int id; getTrackerLayout also takes a RoleType, with no
     * default here.
     */
    @Nullable Object updateTracker(
            int trackerId,
            TrackerRequest entityRequest,
            @NonNull Continuation<? super Result<TrackerResponse>> cont
    );

    @Nullable Object getTrackerLayout(
            int trackerId,
            RoleType roleType,
            @NonNull Continuation<? super Result<TrackerLayoutDataResponse>> cont
    );
}
