/*
 * Exposes the trip information screen: a bottom sheet layout, the nested schedule details binding,
 * and the status, estimated time and contact texts. It also declares the TripResponse the screen
 * binds. The constructor receives the detail card view as well but does not keep it. The trip is
 * supplied through setTrip.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.network.models.response.trip.TripResponse;

import com.google.android.material.card.MaterialCardView;

public abstract class TripInfoBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout bottomSheetLayout;
    /**
     * Nested binding for the included schedule details layout. Trip data reaches its views through
     * this object.
     */
    @NonNull
    public final TripDetailsBinding scheduleInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iVBottomSheetArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tViewBottomSheetTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContactUs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEstimatedTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTripStatus;
    /**
     * Trip shown on screen. It stays null until setTrip is called.
     */
    @Bindable
    protected TripResponse mTrip;

    /**
     * Parameters are positional. detailTripInfoCard is received but not stored.
     */
    protected TripInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CoordinatorLayout bottomSheetLayout, TripDetailsBinding scheduleInfo, MaterialCardView detailTripInfoCard,
                              AppCompatImageView iVBottomSheetArrow, AppCompatTextView tViewBottomSheetTitle, AppCompatTextView tvContactUs,
                              AppCompatTextView tvEstimatedTime, AppCompatTextView tvTripStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetLayout = bottomSheetLayout;
        this.scheduleInfo = scheduleInfo;
        this.iVBottomSheetArrow = iVBottomSheetArrow;
        this.tViewBottomSheetTitle = tViewBottomSheetTitle;
        this.tvContactUs = tvContactUs;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvTripStatus = tvTripStatus;
    }

    /**
     * Accepts null, as the annotation allows.
     */
    public abstract void setTrip(@Nullable TripResponse trip);
}
