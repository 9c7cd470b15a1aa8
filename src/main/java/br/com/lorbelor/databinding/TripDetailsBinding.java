/*
 * Abstract data-binding base for a trip details layout that exposes seven day chips and their
 * group, a label group, address and return groups, clock, time and arrow icons, and text views for
 * origin, destination, date, time, price, driver and status. Three bound variables, arrive-by and
 * editable flags and a TripResponse, are declared as abstract setters over protected fields.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.network.models.response.trip.TripResponse;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class TripDetailsBinding extends ViewDataBinding {

    @NonNull
    public final Chip chipDay1;
    @NonNull
    public final Chip chipDay2;
    @NonNull
    public final Chip chipDay3;
    @NonNull
    public final Chip chipDay4;
    @NonNull
    public final Chip chipDay5;
    @NonNull
    public final Chip chipDay6;
    @NonNull
    public final Chip chipDay7;
    @NonNull
    public final ChipGroup weekChipGroup;
    @NonNull
    public final Group labelGroup;
    @NonNull
    public final AppCompatImageView ivClockStart;
    @NonNull
    public final AppCompatImageView ivClockEnd;
    @NonNull
    public final AppCompatImageView ivTimeIcon;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final Group addressGroup;
    @NonNull
    public final Group returnGroup;
    @NonNull
    public final AppCompatTextView tvOrigin;
    @NonNull
    public final AppCompatTextView tvDestination;
    @NonNull
    public final AppCompatTextView tvDate;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatTextView tvPrice;
    @NonNull
    public final AppCompatTextView tvDriver;
    @NonNull
    public final AppCompatTextView tvStatus;
    /**
     * Protected for subclass access; nothing here assigns them, so they start as false, false and
     * null.
     */
    protected boolean isArriveBy;
    protected boolean isEditable;
    protected TripResponse trip;

    /**
     * Twenty-five views arrive and twenty-two are kept; IvIcon, IvWalk and TvCostLabel are
     * accepted but not stored.
     */
    protected TripDetailsBinding(Object LAYOUT, View root, int localFieldCount
        , com.google.android.material.chip.Chip Day1
        , com.google.android.material.chip.Chip Day2
        , com.google.android.material.chip.Chip Day3
        , com.google.android.material.chip.Chip Day4
        , com.google.android.material.chip.Chip Day5
        , com.google.android.material.chip.Chip Day6
        , com.google.android.material.chip.Chip Day7
        , com.google.android.material.chip.ChipGroup WeekChipGroup
        , androidx.constraintlayout.widget.Group LabelGroup
        , androidx.appcompat.widget.AppCompatImageView IvIcon
        , androidx.appcompat.widget.AppCompatImageView IvClockStart
        , androidx.appcompat.widget.AppCompatImageView IvClockEnd
        , androidx.appcompat.widget.AppCompatImageView IvTimeIcon
        , androidx.appcompat.widget.AppCompatImageView IvWalk
        , androidx.appcompat.widget.AppCompatImageView IvBicycle
        , androidx.constraintlayout.widget.Group AddressGroup
        , androidx.constraintlayout.widget.Group ReturnGroup
        , androidx.appcompat.widget.AppCompatTextView TvOrigin
        , androidx.appcompat.widget.AppCompatTextView TvDestination
        , androidx.appcompat.widget.AppCompatTextView TvTime
        , androidx.appcompat.widget.AppCompatTextView TvDate
        , androidx.appcompat.widget.AppCompatTextView TvPrice
        , androidx.appcompat.widget.AppCompatTextView TvCostLabel
        , androidx.appcompat.widget.AppCompatTextView TvDriver
        , androidx.appcompat.widget.AppCompatTextView TvStatus
        ) {
        // Layout, root and field count go straight to ViewDataBinding before any view field is
        // set.
        super(LAYOUT, root, localFieldCount);
        this.chipDay1 = Day1;
        this.chipDay2 = Day2;
        this.chipDay3 = Day3;
        this.chipDay4 = Day4;
        this.chipDay5 = Day5;
        this.chipDay6 = Day6;
        this.chipDay7 = Day7;
        this.weekChipGroup = WeekChipGroup;
        this.labelGroup = LabelGroup;
        this.ivClockStart = IvClockStart;
        this.ivClockEnd = IvClockEnd;
        this.ivTimeIcon = IvTimeIcon;
        // ivArrow holds the view passed as IvBicycle.
        this.ivArrow = IvBicycle;
        this.addressGroup = AddressGroup;
        this.returnGroup = ReturnGroup;
        this.tvOrigin = TvOrigin;
        this.tvDestination = TvDestination;
        // The parameter list has TvTime before TvDate and fields are filled by position, so tvDate
        // receives the TvTime view and tvTime the TvDate view.
        this.tvDate = TvTime;
        this.tvTime = TvDate;
        this.tvPrice = TvPrice;
        this.tvDriver = TvDriver;
        this.tvStatus = TvStatus;
    }

    public abstract void setIsArriveBy(boolean isArriveBy);

    /**
     * The abstract setters give callers a typed way to pass the two flags and the trip; any view
     * update is left to the subclass.
     */
    public abstract void setIsEditable(boolean isEditable);

    public abstract void setTrip(@Nullable TripResponse trip);
}
