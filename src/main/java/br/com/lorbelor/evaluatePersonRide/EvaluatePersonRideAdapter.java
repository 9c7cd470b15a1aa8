/*
 * Shows a list of EvaluateItem rows, each with a name, a round photo loaded by Picasso and a
 * RatingBar, and sends each star change to the server. getView reuses row views through ViewHolder
 * and restores the stars saved in the ratings array for that position. It then attaches a listener
 * that saves the new value and, when a connection is available, calls doRequestReview with the
 * item's ratingStar cast to int and the stars given. doRequestReview reads the session TOKEN and
 * queues the review call on the apiService from RetrofitInterface.
 */
package br.com.lorbelor.evaluatePersonRide;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.lorbelor.R;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EvaluatePersonRideAdapter extends ArrayAdapter<EvaluateItem> implements RetrofitInterface, Constants {

    private Activity activity;
    private List<EvaluateItem> items;
    private LayoutInflater inflater;
    // The stars given on each row, by position: an item's ratingStar holds its review id.
    private SparseArray<Float> ratings = new SparseArray<>();

    /**
     * items is the same list handed to ArrayAdapter, so getCount from the superclass and getItem
     * here index the same elements.
     */
    public EvaluatePersonRideAdapter(Activity activity, List<EvaluateItem> evaluateItems) {
        super(activity, 0, evaluateItems);
        this.activity = activity;
        this.items = evaluateItems;
        // The inflater is taken once from the activity and used in getView only when a row has to
        // be inflated.
        this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads items directly, so position must be between 0 and size-1 or List.get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public EvaluateItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Rows are recycled. A new row is inflated only when convertView is null; otherwise the
     * ViewHolder in its tag is reused, so the stars, listener, name and photo are bound again on
     * every call.
     */
    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cardview_evaluate_person_ride, parent, false);

            holder = new ViewHolder(activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final EvaluateItem item = this.items.get(position);

        if (item != null) {
            // The listener is cleared before setRating so that restoring stars on a recycled row
            // does not fire a change for the old row's position; ratings.get falls back to 0f, so
            // a row never rated shows zero stars.
            holder.ratingBar.setOnRatingBarChangeListener(null);
            holder.ratingBar.setRating(ratings.get(position, 0f));
            holder.ratingBar.setOnRatingBarChangeListener(onRatingChangedListener(holder, position));
        }

        // The bar carries the current position as its tag, and this is updated every time the row
        // is bound.
        holder.ratingBar.setTag(position);

        // This listener replaces the one set just above, so star changes do not reach
        // onRatingChangedListener here. The rating is stored under this position before the
        // connection check, so a later rebind restores it even when no request is sent.
        holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("STAR", String.valueOf(rating));
                ratings.put(position, rating);

                if (ConnectionChecker.checkConnection(activity)) {
                    // ratingStar is a float used as the review id, so the cast drops any fraction:
                    // 12.0f sends id 12.
                    doRequestReview((int) item.getRatingStar(), rating);
                }

            }
        });

        // DEFINE NAME EVALUATE

        holder.evaluateName.setText(getItem(position).getName());

        // DEFINE IMAGE EVALUATE

        Picasso.with(activity)
                .load(item.getPhoto())
                .error(R.drawable.ic_photo_standart)
                .transform(new CircleTransform())
                .into(holder.imgPhoto);

        return convertView;
    }

    /**
     * Builds a listener that writes the new stars into the EvaluateItem at the captured position
     * through setRatingStar, the same field getView reads as the review id.
     */
    private RatingBar.OnRatingBarChangeListener onRatingChangedListener(final ViewHolder holder , final int position) {
        return new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                EvaluateItem element = getItem(position);
                element.setRatingStar(rating);
                Log.i("Adapter", "star: " + rating);
            }
        };
    }

    /**
     * A SessionManager is built on each call to read TOKEN; enqueue returns at once and neither
     * callback acts on the result, so the caller gets no feedback.
     */
    public void doRequestReview(int reviewID, float value) {

        SessionManager session = new SessionManager(activity);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<SimplePojoModel> call = apiService.doReview(reviewID, value, session.getString("TOKEN"));
        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    /**
     * Both doRequest methods are required by RetrofitInterface and do nothing in this adapter.
     */
    @Override
    public void doRequest() {

    }

    @Override
    public void doRequest(String... params) {

    }

    /**
     * Holds the three views found once per inflated row, so recycled rows skip the lookups.
     */
    private static class ViewHolder {

        private Context context;

        private RatingBar ratingBar;
        private TextView evaluateName;
        private ImageView imgPhoto;

        public ViewHolder(Context context, View view) {

            ratingBar = (RatingBar) view.findViewById(R.id.rate_img);
            evaluateName = (TextView) view.findViewById(R.id.txt_name);
            imgPhoto = (ImageView) view.findViewById(R.id.img_photo);

        }
    }
}
