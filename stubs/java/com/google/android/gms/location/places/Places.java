/*
 * Stand-in for the old Places API of play-services-places (com.google.android.gms.location.places,
 * no longer published; it needs Google Play services and Google's servers, which the host lacks).
 * The two Api entries connect at once without Play services (internal.standin.LocalClient); a
 * place lookup or an autocomplete query asks Google's place web service (place/details/json,
 * place/autocomplete/json at the setting "lorbelor.google.maps.url", the app's address of Google's
 * maps web API) with the key of the manifest's com.google.android.geo.API_KEY, as the real one
 * asks Google; without an answer it reports NETWORK_ERROR and no results. Called members only.
 */
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.standin.LocalClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class Places {

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            LocalClient.api("Places.GEO_DATA_API", new Api.ClientKey<LocalClient>());

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            LocalClient.api("Places.PLACE_DETECTION_API", new Api.ClientKey<LocalClient>());

    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<PlaceBuffer> getPlaceById(final GoogleApiClient client, final String... placeIds) {
            return new Answer<>(new Callable<PlaceBuffer>() {
                @Override
                public PlaceBuffer call() {
                    List<Place> places = new ArrayList<>();
                    for (String id : placeIds) {
                        JSONObject answer = ask(client, "place/details/json", "placeid=" + encode(id));
                        if (answer == null || !"OK".equals(answer.optString("status"))) {
                            return new PlaceBuffer(status(answer), new ArrayList<Place>());
                        }
                        places.add(place(answer.optJSONObject("result")));
                    }
                    return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), places);
                }
            });
        }

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(final GoogleApiClient client, final String query,
                                                                                      LatLngBounds bounds, AutocompleteFilter filter) {
            return new Answer<>(new Callable<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer call() {
                    // Only the query text is sent, so the bounds and the filter are ignored; the
                    // real call biases its suggestions toward the bounds and limits them by the
                    // filter.
                    JSONObject answer = ask(client, "place/autocomplete/json", "input=" + encode(query));
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    JSONArray found = answer != null ? answer.optJSONArray("predictions") : null;
                    for (int i = 0; found != null && i < found.length(); i++) {
                        predictions.add(prediction(found.optJSONObject(i)));
                    }
                    return new AutocompletePredictionBuffer(status(answer), predictions);
                }
            });
        }
    };

    private Places() {
    }

    /** Google's answer to the place web service's path with the query, the key and the language added; null when there is none. */
    private static JSONObject ask(GoogleApiClient client, String path, String query) {
        try {
            Context context = client.getContext();
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object key = meta != null ? meta.get("com.google.android.geo.API_KEY") : null;
            URL url = new URL(System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/") + path + "?"
                    + query + "&key=" + encode(key != null ? key.toString() : "") + "&language=" + encode(Locale.getDefault().toLanguageTag()));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** OK and ZERO_RESULTS are a success; a refusal is an error; no answer is a network error. */
    private static Status status(JSONObject answer) {
        if (answer == null) {
            return new Status(CommonStatusCodes.NETWORK_ERROR);
        }
        String status = answer.optString("status");
        return status.equals("OK") || status.equals("ZERO_RESULTS") ? new Status(CommonStatusCodes.SUCCESS)
                : new Status(CommonStatusCodes.ERROR, status);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Place place(JSONObject result) {
        final String id = result.optString("place_id");
        final String name = result.optString("name");
        final String address = result.optString("formatted_address");
        JSONObject location = result.optJSONObject("geometry").optJSONObject("location");
        final LatLng latLng = new LatLng(location.optDouble("lat"), location.optDouble("lng"));
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    private static AutocompletePrediction prediction(JSONObject found) {
        final String id = found.optString("place_id");
        final String full = found.optString("description");
        JSONObject formatting = found.optJSONObject("structured_formatting");
        final String primary = formatting != null ? formatting.optString("main_text") : full;
        final String secondary = formatting != null ? formatting.optString("secondary_text") : "";
        return new AutocompletePrediction() {
            @Override
            public String getPlaceId() {
                return id;
            }

            @Override
            public CharSequence getFullText(CharacterStyle matchStyle) {
                return full;
            }

            @Override
            public CharSequence getPrimaryText(CharacterStyle matchStyle) {
                return primary;
            }

            @Override
            public CharSequence getSecondaryText(CharacterStyle matchStyle) {
                return secondary;
            }
        };
    }

    /**
     * An answer worked out once, by await() on the caller's thread or for a callback on a thread of
     * its own; callbacks run on the main looper, as the real ones do.
     */
    private static final class Answer<R extends Result> extends PendingResult<R> {

        private final Callable<R> work;
        private R result;
        private boolean canceled;

        Answer(Callable<R> work) {
            this.work = work;
        }

        @Override
        public synchronized R await() {
            if (result == null) {
                try {
                    result = work.call();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            // The time limit is ignored, and the call blocks until the answer is there; the real
            // timed await gives up after the time with a timeout status.
            return await();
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
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final R answer = await();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (!canceled) {
                                callback.onResult(answer);
                            }
                        }
                    });
                }
            }).start();
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            // The time limit is dropped here too, so the callback waits as long as the query
            // takes, unlike the real timed callback, which gets a timeout status once the time
            // runs out.
            setResultCallback(callback);
        }
    }
}
