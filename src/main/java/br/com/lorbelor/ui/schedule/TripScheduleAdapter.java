/*
 * Shows a list of trips in a RecyclerView using two card layouts: view type 2 for special
 * departures and type 1 for every other trip. On each bind, the holder first sets its data-binding
 * trip, then the adapter sets the status color and icon by hand. Regular cards then get their
 * departure text. Special cards start a per-card CountDownTimer, kept in countdowns, and switch
 * their info views by elapsed time and driver. Timers are cancelled on rebind and on recycle.
 * updateTrips diffs the old and new lists before replacing the contents in place. Holders look up
 * the clicked trip by adapter position and forward it to TripClickListener.
 */
package br.com.lorbelor.ui.schedule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.databinding.ScheduleCardBinding;
import br.com.lorbelor.databinding.SpecialDepartCardBinding;
import br.com.lorbelor.dialog.AppRemoteConfig;
import br.com.lorbelor.extension.ContextExtensionsKt;
import br.com.lorbelor.extension.DateExtensionsKt;
import br.com.lorbelor.network.models.response.trip.TripResponse;
import br.com.lorbelor.network.models.response.trip.TripStatus;
import br.com.lorbelor.network.models.response.trip.TripType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TripScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final AppRemoteConfig remoteConfig;
    private final TripClickListener clickListener;
    /**
     * The same list object is kept for the adapter's life. updateTrips refills it, and click
     * handlers read it at click time by adapter position.
     */
    private List<TripResponse> trips = new ArrayList<>();
    /**
     * The running countdown of each special departure card, so it can be cancelled when the card
     * is rebound or recycled.
     */
    private final Map<SpecialDepartCardBinding, CountDownTimer> countdowns = new HashMap<>();

    public TripScheduleAdapter(Context context, AppRemoteConfig remoteConfig, TripClickListener clickListener) {
        this.context = context;
        this.remoteConfig = remoteConfig;
        this.clickListener = clickListener;
    }




    /**
     * Looks a card view up by its id (the included info layouts too).
     */
    private static <T extends View> T find(ViewDataBinding binding, int id) {
        // Returns null when the id is not in the card's hierarchy. The generic return is an
        // unchecked cast, so a view of another type fails with ClassCastException at the caller's
        // assignment.
        return binding.getRoot().findViewById(id);
    }

    private final void bindCard(TripResponse trip, CardViewHolder holder) {
        FrameLayout viewGroup = holder.getBinding().statusFrame;
        AppCompatImageView imageView = holder.getBinding().statusIcon;
        applyStatusStyle(trip, viewGroup, imageView);
        bindDepartureText(trip, holder);
    }

    private final void bindSpecialDepartCard(TripResponse trip, SpecialDepartViewHolder holder) {
        FrameLayout viewGroup = find(holder.getBinding(), R.id.ll_trip_status_frame);
        AppCompatImageView imageView = find(holder.getBinding(), R.id.iv_trip_status_icon);
        applyStatusStyle(trip, viewGroup, imageView);
        // The returned value is the time elapsed since the trip time, in milliseconds, not a
        // timer. The visibility step reuses it, so both steps judge the wait window from the same
        // instant.
        long timer = startCountdown(trip, holder.getBinding());
        updateCountdownVisibility(trip, holder.getBinding(), timer);
    }

    /**
     * Starts the countdown until the special departure wait time ends and returns the time
     * elapsed since the trip time, in milliseconds.
     */
    private final long startCountdown(final TripResponse trip, final SpecialDepartCardBinding binding) {
        // Cancels any timer still tied to this binding first. Without this, a rebound card would
        // run two timers writing into the same text views.
        this.cancelCountdown(binding);
        Calendar gcd = Calendar.getInstance();
        // Positive after the trip time, negative before it. For example, a trip 4 minutes ago
        // gives 240000.
        long diff = gcd.getTimeInMillis() - trip.getTime().getTime();
        // Once the configured wait has passed, both countdown texts show 00:00 and no timer
        // starts. For example, with a 10 minute wait and a trip 12 minutes ago, 720000 - 600000 >
        // 0.
        if (diff - TimeUnit.MINUTES.toMillis(this.remoteConfig.getSpecialDepartWaitTime()) > 0L) {
            this.resetCountdown(binding);
        } else {
            // The timer runs for the rest of the wait. A trip 4 minutes ago with a 10 minute wait
            // gives 600000 - 240000 = 360000 ms. A trip 5 minutes ahead gives 900000, longer than
            // the wait itself.
            this.countdowns.put(binding, new CountDownTimer(TimeUnit.MINUTES.toMillis(this.remoteConfig.getSpecialDepartWaitTime()) - diff, 1000L){

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division gives whole minutes and seconds. For example, 361500 ms
                    // becomes 361 s, which is 6 min 1 s and shows as "06:01".
                    long minutes = millisUntilFinished / 1000L / (long)60;
                    long seconds = millisUntilFinished / 1000L % (long)60;
                    Object[] args = new Object[]{minutes, seconds};
                    String outputTimeString = String.format("%02d:%02d", Arrays.copyOf(args, args.length));
                    TextView textView = find(binding, R.id.tv_trip_countdown);
                    textView.setText(outputTimeString);
                    TextView textView2 = find(binding, R.id.tv_pickup_countdown);
                    textView2.setText(outputTimeString);
                }

                @Override
                public void onFinish() {
                    // Sets both texts to 00:00. The map entry stays until cancelCountdown runs for
                    // this binding.
                    resetCountdown(binding);
                }
            }.start());
        }
        return diff;
    }

    private final void updateCountdownVisibility(final TripResponse trip, final SpecialDepartCardBinding binding, long diff) {
        // An assigned driver takes priority over the time checks. The countdown line is hidden and
        // the info area shows the driver-found text.
        if (trip.getDriver() != null) {
            TextView textView = find(binding, R.id.tv_trip_countdown);
            textView.setVisibility(View.GONE);
            find(binding, R.id.extra_info_container).setVisibility(View.VISIBLE);
            TextView textView2 = find(binding, R.id.tv_pickup_countdown_info);
            textView2.setText(context.getString(R.string.trip_schedule_special_departure_driver_found));
            return;
        }
        // Uses the same threshold as startCountdown. Past the wait, the card hides cancel,
        // more-info and the main countdown, and shows the not-found text with the pickup
        // countdown, which reads 00:00.
        if (diff - TimeUnit.MINUTES.toMillis(this.remoteConfig.getSpecialDepartWaitTime()) > 0L) {
            TextView textView3 = find(binding, R.id.tv_pickup_countdown_info);
            textView3.setText(context.getString(R.string.trip_schedule_special_departure_driver_not_found));
            find(binding, R.id.btn_cancel).setVisibility(View.GONE);
            find(binding, R.id.btn_more_info).setVisibility(View.GONE);
            find(binding, R.id.tv_trip_countdown).setVisibility(View.GONE);
            find(binding, R.id.extra_info_container).setVisibility(View.VISIBLE);
            find(binding, R.id.tv_pickup_countdown).setVisibility(View.VISIBLE);
            return;
        } else {
            TextView textView4 = find(binding, R.id.tv_pickup_countdown_info);
            // Still inside the wait, with no driver. The looking-for-driver text receives the wait
            // minutes as its format argument.
            textView4.setText(context.getString(R.string.trip_schedule_special_departure_looking_driver, this.remoteConfig.getSpecialDepartWaitTime()));
            return;
        }
    }

    private final void applyStatusStyle(TripResponse trip, ViewGroup frame, ImageView icon) {
        Drawable indicatorDrawable;
        Context context;
        // Starts at 0 so the variable is assigned before the branches set it.
        int indicatorColor = 0;
        // A paused trip shows the paused style whatever its status.
        if (trip.isPaused()) {
            indicatorColor = ContextExtensionsKt.getColorRes(this.context, R.color.trip_paused);
            indicatorDrawable = ContextExtensionsKt.getDrawableRes(this.context, R.drawable.ic_pause_circle_filled);
        } else {
            // Switching on an enum needs a non-null status. A null status throws
            // NullPointerException here.
            switch (trip.getStatus()) {
                case EXPIRED: 
                case CANCEL: 
                case SUSPENDED: {
                    context = this.context;
                    indicatorColor = ContextExtensionsKt.getColorRes(context, R.color.trip_suspended);
                    indicatorDrawable = ContextExtensionsKt.getDrawableRes(this.context, R.drawable.ic_block);
                    break;
                }
                case NONE: 
                case NEUTRAL: 
                case DRIVER_NOTIFIED: {
                    context = this.context;
                    indicatorColor = ContextExtensionsKt.getColorRes(context, R.color.looking_driver);
                    indicatorDrawable = ContextExtensionsKt.getDrawableRes(this.context, R.drawable.ic_search_white_right);
                    break;
                }
                // Every status not listed above gets the driver-confirmed color and check icon.
                default: {
                    context = this.context;
                    indicatorColor = ContextExtensionsKt.getColorRes(context, R.color.driver_confirmed);
                    indicatorDrawable = ContextExtensionsKt.getDrawableRes(this.context, R.drawable.ic_check_circle_white);
                }
            }
        }
        frame.setBackgroundColor(indicatorColor);
        icon.setImageDrawable(indicatorDrawable);
    }

    private final void bindDepartureText(TripResponse trip, CardViewHolder holder) {
        String label;
        // Both formats use the context's current locale. They are built on every bind.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM", ContextExtensionsKt.getCurrentLocale(this.context));
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", ContextExtensionsKt.getCurrentLocale(this.context));
        // The lead time from getLeadTime is the minute step passed to parseHourRange to build the
        // shown hour range.
        long timeStepInMinute = this.getLeadTime(trip);
        String hour = DateExtensionsKt.parseHourRange(trip.getTime(), this.context, timeStepInMinute);
        // With no driver, the card shows an hour range. With a driver, it shows one time, colored
        // and tinted as confirmed.
        if (trip.getDriver() == null) {
            TextView tv = find(holder.getBinding(), R.id.tv_time);
            if (trip.isRoutine()) {
                switch (trip.getType()) {
                    case ARRIVE_BY: {
                        label = this.context.getString(R.string.route_resume_hour_arrive_by, new Object[]{hour});
                        break;
                    }
                    default: {
                        label = this.context.getString(R.string.route_resume_hour_depart_by, new Object[]{hour});
                    }
                }
            } else {
                // A trip that is not routine adds its dd/MM date before the hour range.
                label = this.context.getString(R.string.route_resume_single_hour, new Object[]{dateFormat.format(trip.getTime()), hour});
            }
            tv.setText(label);
            return;
        } else {
            int color = ContextExtensionsKt.getColorRes(this.context, R.color.driver_confirmed);
            TextView timeTextView = find(holder.getBinding(), R.id.tv_time);
            TripType tripType = trip.getType();
            switch (tripType) {
                case ARRIVE_BY: {
                    // Arrive-by trips show the estimated time, or an empty time when there is no
                    // estimate. Every other type formats the trip time as HH:mm.
                    label = timeTextView.getContext().getString(R.string.depart_time_formatted, new Object[]{trip.getEstimatedTime() != null ? hourFormat.format(trip.getEstimatedTime()) : ""});
                    break;
                }
                default: {
                    label = timeTextView.getContext().getString(R.string.depart_time_formatted, new Object[]{hourFormat.format(trip.getTime())});
                }
            }
            timeTextView.setText(label);
            timeTextView.setTextColor(color);
            // Tints the time icon the same color as the text, so both read as confirmed.
            androidx.core.widget.ImageViewCompat.setImageTintList(find(holder.getBinding(), R.id.iv_time_icon), ColorStateList.valueOf(color));
            return;
        }
    }

    private void cancelCountdown(SpecialDepartCardBinding binding) {
        // remove returns null when this binding has no timer, so calling this on a fresh card does
        // nothing.
        CountDownTimer previous = this.countdowns.remove(binding);
        if (previous != null) {
            previous.cancel();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof SpecialDepartViewHolder) {
            this.cancelCountdown(((SpecialDepartViewHolder)holder).getBinding());
        }
    }

    private final void resetCountdown(SpecialDepartCardBinding binding) {
        TextView textView = find(binding, R.id.tv_trip_countdown);
        textView.setText("00:00");
        TextView textView2 = find(binding, R.id.tv_pickup_countdown);
        textView2.setText("00:00");
    }

    /**
     * Order matters. SPECIAL_ARRIVE wins even for a routine trip, then routine, then single.
     */
    private final long getLeadTime(TripResponse trip) {
        if (trip.getType() == TripType.SPECIAL_ARRIVE) {
            return this.remoteConfig.getSpecialArriveTimeWaitMinute();
        }
        if (trip.isRoutine()) {
            return this.remoteConfig.getTripRoutineTimeStepMinute();
        }
        return this.remoteConfig.getTripSingleTimeStepMinute();
    }

    public int getItemCount() {
        return this.trips.size();
    }

    /**
     * The values 2 and 1 must match the cases in onCreateViewHolder.
     */
    public int getItemViewType(int position) {
        // Special departures use their own card layout.
        switch (this.trips.get(position).getType()) {
            case SPECIAL_DEPART: {
                return 2;
            }
        }
        return 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TripResponse trip = this.trips.get(position);
        // The holder's bind runs executePendingBindings first, so the later manual view changes
        // are not replaced by pending binding expressions.
        if (holder instanceof SpecialDepartViewHolder) {
            ((SpecialDepartViewHolder)holder).bind(trip);
            this.bindSpecialDepartCard(trip, (SpecialDepartViewHolder)holder);
        } else if (holder instanceof CardViewHolder) {
            ((CardViewHolder)holder).bind(trip);
            this.bindCard(trip, (CardViewHolder)holder);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 2: {
                SpecialDepartCardBinding binding = SpecialDepartCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new SpecialDepartViewHolder(binding);
                break;
            }
            default: {
                ScheduleCardBinding binding = ScheduleCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new CardViewHolder(binding);
            }
        }
        return viewHolder;
    }

    public final void updateTrips(List<TripResponse> trips) {
        // The diff is computed synchronously against the old contents before they are cleared,
        // then dispatched after the list holds the new trips.
        DiffUtil.DiffResult diffCallback = DiffUtil.calculateDiff(new ScheduleDiffCallback(this.trips, trips));
        this.trips.clear();
        this.trips.addAll(trips);
        diffCallback.dispatchUpdatesTo(this);
    }

    public static interface TripClickListener {

        void onTripTapped(TripResponse trip);

        void onMoreInfoClicked(TripResponse trip);

        void onCancelClicked(TripResponse trip);
    }

    /**
     * Only the status button is clickable. It forwards the trip to onMoreInfoClicked.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ScheduleCardBinding binding;

        public CardViewHolder(ScheduleCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.statusButton.setOnClickListener(this);
        }

        public final void bind(TripResponse trip) {
            ScheduleCardBinding cardBinding = this.binding;
            cardBinding.setTrip(trip);
            cardBinding.executePendingBindings();
        }

        public final ScheduleCardBinding getBinding() {
            return this.binding;
        }

        public void onClick(View v) {
            int position = this.getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an item, for example while being
            // removed. The click is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onMoreInfoClicked(trips.get(position));
        }
    }

    /**
     * The four click targets share one onClick, which tells them apart by comparing the clicked
     * view.
     */
    public final class SpecialDepartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final SpecialDepartCardBinding binding;


        public SpecialDepartViewHolder(SpecialDepartCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            find(this.binding, R.id.btn_more_info).setOnClickListener(this);
            find(this.binding, R.id.btn_cancel).setOnClickListener(this);
            find(this.binding, R.id.ib_hide_info).setOnClickListener(this);
            find(this.binding, R.id.seat_label).setOnClickListener(this);
        }

        /**
         * Expanded shows cancel, hide, pickup countdown, price and extra info, and hides
         * more-info. Collapsed shows the opposite.
         */
        private final void setInfoExpanded(boolean isExpanded) {
            View view = find(this.binding, R.id.tv_trip_countdown);
            int visibility = View.VISIBLE;
            // Hidden as INVISIBLE, so the countdown keeps its space and the card
            // height does not change for it.
            view.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
            find(this.binding, R.id.btn_more_info).setVisibility(isExpanded ? View.GONE : View.VISIBLE);
            find(this.binding, R.id.btn_cancel).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            find(this.binding, R.id.ib_hide_info).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            find(this.binding, R.id.tv_pickup_countdown).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            find(this.binding, R.id.price_container).setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            View view13 = find(this.binding, R.id.extra_info_container);
            if (!isExpanded) {
                visibility = View.GONE;
            }
            view13.setVisibility(visibility);
        }

        public final void bind(TripResponse trip) {
            SpecialDepartCardBinding cardBinding = this.binding;
            cardBinding.setTrip(trip);
            cardBinding.executePendingBindings();
        }

        public final SpecialDepartCardBinding getBinding() {
            return this.binding;
        }

        public void onClick(View v) {
            int position = this.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            TripResponse trip = trips.get(position);
            if (v.equals(find(this.binding, R.id.btn_more_info))) {
                // A trip happening now opens the listener's more-info instead of expanding the
                // card in place.
                if (trip.getStatus() == TripStatus.HAPPENING_NOW) {
                    clickListener.onMoreInfoClicked(trip);
                    return;
                }
                this.setInfoExpanded(true);
                return;
            }
            // Hiding collapses the card again without telling the listener.
            if (v.equals(find(this.binding, R.id.ib_hide_info))) {
                this.setInfoExpanded(false);
                return;
            }
            if (v.equals(find(this.binding, R.id.btn_cancel))) {
                clickListener.onCancelClicked(trip);
                return;
            }
            if (v.equals(find(this.binding, R.id.seat_label))) {
                clickListener.onTripTapped(trip);
                return;
            }
        }
    }
}
