/*
 * Binds a trip status card to a TripResponse and forwards the same trip into an included trip-card
 * layout, whose binding is held as tripCard. setTrip marks bit 2, invalidateAll marks bit 4 and
 * also invalidates tripCard, and a change reported by tripCard through onFieldChange marks bit 1.
 * executeBindings then sets the action button label from whether the trip has a driver. It also
 * sets the subtitle from the trip name and passes the trip to tripCard. On every pass it runs
 * tripCard's pending bindings.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class TripStatusBinding extends SpecialDepartCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final MaterialCardView cardView;
    private final ConstraintLayout contentLayout;

    private long mDirtyFlags = -1L;

    static {
        // The included layout is declared on slot 1, the content layout, and its binding lands in
        // slot 4 of the mapped array; the 9 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] { "schedule_special_depart_info_layout" }, new int[] { 4 }, new int[] { R.layout.schedule_special_depart_info_layout });

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_trip_status_frame, 5);
        sViewsWithIds.put(R.id.iv_trip_status_icon, 6);
        sViewsWithIds.put(R.id.tv_trip_countdown, 7);
        sViewsWithIds.put(R.id.btn_cancel, 8);
    }

    public TripStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private boolean onTripCardChanged(TripCardBinding tripCardBinding, int fieldId) {
        // Field id 0 is the binding-wide change notification; only that marks this card dirty, and
        // bit 1 alone triggers no view updates here beyond running tripCard's bindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work inside the included card counts as pending for this binding too.
        if (tripCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Also invalidates the included card, so both rebind fully on the next pass.
        tripCard.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTripCardChanged((TripCardBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down to the included card.
        tripCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTrip(TripResponse trip) {
        this.trip = trip;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final TripResponse trip = this.trip;

        boolean hasDriver = false;
        int hasDriverBooleanRes;
        String actionTextValue = null;

        Object tripGetDriver = null;
        String tripGetNameGet = null;
        if ((dirtyFlags & 6L) != 0) {
            if (trip != null) {
                tripGetDriver = trip.getDriver();
                tripGetNameGet = trip.getName();
            }
            // Example: a null trip, or one whose getDriver() returns null, gives hasDriver false
            // and the trip_more_info string; any non-null driver gives see_trip_started.
            hasDriver = (tripGetDriver) != (null);
            if ((dirtyFlags & 6L) != 0) {
                if (hasDriver) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            hasDriverBooleanRes = (hasDriver) ? R.string.see_trip_started : R.string.trip_more_info;
            actionTextValue = rejectButton.getResources().getString(hasDriverBooleanRes);
        }

        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.rejectButton, actionTextValue);
            // Mask 6 means these three updates run after setTrip or invalidateAll;
            // executeBindingsOn below runs on every pass, including one where only bit 1 is set.
            this.tripCard.setTrip(trip);
            TextViewBindingAdapter.setText(this.subtitleText, tripGetNameGet);
        }
        executeBindingsOn(tripCard);
    }

    private TripStatusBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount 1 reserves one observed slot, handled as localFieldId 0 in
        // onFieldChange; slot 4 holds the included binding, and slots 2 and 3 are a text view and
        // a button found by tag.
        super(bindingComponent, root, 1, (MaterialButton) objects[8], (MaterialButton) objects[3], (AppCompatImageView) objects[6], (FrameLayout) objects[5], (TripCardBinding) objects[4], (TextView) objects[7], (TextView) objects[2]);
        this.rejectButton.setTag(null);
        this.cardView = (MaterialCardView) objects[0];
        this.cardView.setTag(null);
        this.contentLayout = (ConstraintLayout) objects[1];
        this.contentLayout.setTag(null);

        // Links tripCard to this binding as its container.
        setContainedBinding(tripCard);

        this.subtitleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the trip variable ID is accepted; other IDs return false.
        if (br.com.lorbelor.BR.trip == variableId) {
            setTrip((TripResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
