/*
 * Stand-in for the old Places API of play-services-places (com.google.android.gms.location.places,
 * no longer published; it needs Google Play services and Google's servers, which the host lacks).
 * The two Api entries connect at once without Play services (internal.standin.LocalClient); a
 * place lookup or an autocomplete query answers with status NETWORK_ERROR and no results, as the
 * real one does without its service. Called members only.
 */
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.standin.LocalClient;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            LocalClient.api("Places.GEO_DATA_API", new Api.ClientKey<LocalClient>());

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            LocalClient.api("Places.PLACE_DETECTION_API", new Api.ClientKey<LocalClient>());

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
            return new Answer<>(new PlaceBuffer(new Status(CommonStatusCodes.NETWORK_ERROR), new ArrayList<Place>()));
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                                      LatLngBounds bounds, AutocompleteFilter filter) {
            return new Answer<>(new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR),
                    new ArrayList<AutocompletePrediction>()));
        }
    };

    private Places() {
    }

    /** An answer that is there at once; callbacks run on the main looper, as the real ones do. */
    private static final class Answer<R extends Result> extends PendingResult<R> {

        private final R result;
        private boolean canceled;

        Answer(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(result);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
