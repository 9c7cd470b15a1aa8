/*
 * Feeds an AutoCompleteTextView from Places autocomplete predictions instead of a fixed list. The
 * view asks getFilter for a Filter; its performFiltering calls getAutocomplete off the UI thread,
 * which blocks on the Places request and copies each prediction into a PlaceAutocomplete, and
 * publishResults then swaps that list into mResultList on the UI thread. getCount and getItem read
 * mResultList rather than ArrayAdapter's own storage, so items added through the inherited add
 * methods are never shown. The client must be connected before typing starts, or every query
 * yields no rows.
 */
package br.com.lorbelor.rides;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import br.com.lorbelor.util.Log;

/**
 * Suggestions for an AutoCompleteTextView (AutocompleteActivity): what the user types is sent to
 * the Places geo data API of the given client, and each prediction becomes a row (its text) that
 * keeps the place id. Bounds and filter may be null.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<PlacesAutoCompleteAdapter.PlaceAutocomplete> implements Filterable {

    /**
     * The suggestions on screen; replaced as a whole and never edited in place, and in the shown
     * code only publishResults reassigns it.
     */
    private ArrayList<PlaceAutocomplete> mResultList = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;

    public PlacesAutoCompleteAdapter(Context context, int resource, GoogleApiClient googleApiClient,
                                     LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, resource);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    /**
     * Takes effect from the next query, since getAutocomplete reads mBounds each time it runs.
     */
    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, as when the text is cleared, returns results with count 0 and
                // no values, which publishResults treats like a failed query.
                if (constraint != null) {
                    ArrayList<PlaceAutocomplete> list = getAutocomplete(constraint);
                    if (list != null) {
                        results.values = list;
                        results.count = list.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A failed, empty or null query keeps the previous mResultList and only tells the
                // view the data is invalid; a new list is swapped in only when it has at least one
                // row.
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /** Runs on the filter's worker thread: waits up to 60 s for the predictions. */
    private ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            Log.e("PLACES", "Google API client is not connected for autocomplete query.");
            return null;
        }
        PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
                .getAutocompletePredictions(mGoogleApiClient, constraint.toString(), mBounds, mPlaceFilter);
        // A timeout or a failed request comes back as a buffer with an unsuccessful status, which
        // the check below handles.
        AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);

        final Status status = autocompletePredictions.getStatus();
        if (!status.isSuccess()) {
            Log.e("PLACES", "Error getting autocomplete prediction API call: " + status.toString());
            // The buffer must be released once read, on the failure path as well as after copying
            // below.
            autocompletePredictions.release();
            return null;
        }

        // Predictions are copied into plain objects because the buffer is released before the list
        // is returned and its entries must not be read after that.
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictions.getCount());
        for (AutocompletePrediction prediction : autocompletePredictions) {
            // getFullText(null) gives the full text without style spans; the place id is kept
            // beside it for whoever picks the row.
            resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
        }
        autocompletePredictions.release();
        return resultList;
    }

    /** One suggestion: the place id and the text shown. */
    public class PlaceAutocomplete {

        /**
         * Public and mutable; the constructor sets both, and nothing in this class changes them
         * afterwards.
         */
        public CharSequence placeId;
        public CharSequence description;

        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            // ArrayAdapter and AutoCompleteTextView take a row's shown text and the text put into
            // the field from toString, so this decides both; a null description would throw here.
            return description.toString();
        }
    }
}
