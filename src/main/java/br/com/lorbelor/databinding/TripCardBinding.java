/*
 * Abstract binding base for a trip card. The constructor receives every view of the card and
 * publishes thirteen of them as final fields, while barriers, dividers and several image and text
 * views are accepted but dropped. The trip data belongs in mTrip and arrives through the abstract
 * setTrip, which TripStatusBinding calls on its included card during its own executeBindings.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.network.models.response.trip.TripResponse;

public abstract class TripCardBinding extends ViewDataBinding {

    public final Group driverInfoGroup;
    public final Group tripActionsGroup;
    public final ImageButton cancelButton;
    public final AppCompatImageView driverAvatar;
    public final Group countdownGroup;
    public final AppCompatTextView statusLabel;
    public final AppCompatTextView nameLabel;
    public final TextView dateLabel;
    public final TextView timeLabel;
    public final TextView priceLabel;
    public final AppCompatTextView seatLabel;
    public final AppCompatTextView routeLabel;
    public final AppCompatTextView durationLabel;

    /**
     * Not assigned in this class; its value depends on the subclass's setTrip.
     */
    protected TripResponse mTrip;

    protected TripCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier boundaryBarrier,
                              Barrier daysBarrier, Group driverGroup, Group actionsGroup,
                              ImageButton cancelButton, AppCompatImageView cancelTripButton, AppCompatImageView driverAvatarV,
                              AppCompatImageView ivDuration, AppCompatImageView ivRouteBoundary, Group statusGroup,
                              AppCompatTextView seeTripDetails, AppCompatTextView statusDriver,
                              AppCompatTextView textView3, TextView textView41, TextView textView42, TextView textView43,
                              AppCompatTextView textView5, AppCompatTextView textView7,
                              AppCompatTextView tvDuration, AppCompatTextView tvDurationDescription, View divider, View divider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.driverInfoGroup = driverGroup;
        this.tripActionsGroup = actionsGroup;
        this.cancelButton = cancelButton;
        this.driverAvatar = driverAvatarV;
        // Several fields take parameters with different names: countdownGroup comes from
        // statusGroup, statusLabel from statusDriver, and routeLabel below from seeTripDetails.
        this.countdownGroup = statusGroup;
        this.statusLabel = statusDriver;
        this.nameLabel = textView3;
        this.dateLabel = textView41;
        this.timeLabel = textView42;
        this.priceLabel = textView43;
        this.seatLabel = textView5;
        this.routeLabel = seeTripDetails;
        this.durationLabel = tvDuration;
    }

    /**
     * Implementations receive the trip to display; TripStatusBinding passes its own trip here, and
     * that trip may be null.
     */
    public abstract void setTrip(TripResponse trip);
}
