/*
 * Holds public view handles for the special departure card, including a nested TripCardBinding for
 * the embedded trip card, plus the TripResponse it shows. The static inflate methods create the
 * binding from the schedule_special_depart_card_item layout.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import com.google.android.material.button.MaterialButton;

public abstract class SpecialDepartCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton acceptButton;
    @NonNull
    public final MaterialButton rejectButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final FrameLayout container;
    /**
     * The binding of the included trip card layout, so its views are reached through this object
     * rather than by id.
     */
    @NonNull
    public final TripCardBinding tripCard;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * The last trip passed to setTrip; it stays null until one is set.
     */
    protected TripResponse trip;

    /**
     * The iconView and containerLayout arguments are stored under the shorter names icon and
     * container.
     */
    protected SpecialDepartCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton acceptButton
        , MaterialButton rejectButton
        , AppCompatImageView iconView
        , FrameLayout containerLayout
        , TripCardBinding tripCard
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.icon = iconView;
        this.container = containerLayout;
        this.tripCard = tripCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Accepts null. The subclass decides which views change.
     */
    public abstract void setTrip(@Nullable TripResponse trip);

    @NonNull
    public static SpecialDepartCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpecialDepartCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding created for it, cast to this type.
        return (SpecialDepartCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.schedule_special_depart_card_item, root, attachToRoot, component);
    }

}
