/*
 * Binds a TripResponse to the trip information screen and to its nested schedule details binding.
 * setTrip sets bit 0x2, a change reported by the nested binding sets 0x1, and invalidateAll sets
 * 0x4. executeBindings takes and clears those bits, passes the trip down, shows or hides the
 * routine tip text and hands it the routine start date. The nested binding is invalidated with
 * this one, shares its lifecycle owner and has its pending bindings run at the end of each pass.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.CommonBindingAdapters;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import com.google.android.material.card.MaterialCardView;

import java.util.Date;

public class TripInfoBindingImpl extends TripInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Eleven slots. The schedule_info_layout include sits inside the LinearLayoutCompat at
        // index 1, and its binding lands at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"schedule_info_layout"}, new int[]{3}, new int[]{R.layout.schedule_info_layout});
        // Indices 4 to 10 hold views found by id.
        sViewsWithIds.put(R.id.detail_trip_info_card, 4);
        sViewsWithIds.put(R.id.tv_estimated_time, 5);
        sViewsWithIds.put(R.id.tv_trip_status, 6);
        sViewsWithIds.put(R.id.cl_bottom_sheet, 7);
        sViewsWithIds.put(R.id.tv_bottom_sheet_title, 8);
        sViewsWithIds.put(R.id.iv_bottom_sheet_arrow, 9);
        sViewsWithIds.put(R.id.tv_contact_us, 10);
    }

    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    /**
     * All bits start set. The constructor's call to invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public TripInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TripInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, used for changes reported by the nested binding.
        super(bindingComponent, root, 1,
                (CoordinatorLayout) bindings[7],
                (TripDetailsBinding) bindings[3],
                (MaterialCardView) bindings[4],
                (AppCompatImageView) bindings[9],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6]
        );
        // Links the nested binding so that its rebind requests are scheduled through this one.
        setContainedBinding(this.scheduleInfo);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, because it runs from this binding's
        // pass.
        if (scheduleInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit and is part of both masks, 6 and 4.
            mDirtyFlags = 4L;
        }
        scheduleInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onScheduleInfoChanged((TripDetailsBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        scheduleInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTrip(@Nullable TripResponse Trip) {
        this.mTrip = Trip;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    private boolean onScheduleInfoChanged(TripDetailsBinding scheduleInfo, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tripIsRoutineViewVISIBLEViewGONE = 0;
        TripResponse trip = mTrip;
        Date tripRoutineStartAt = null;
        boolean tripIsRoutine = false;

        // Mask 6 covers a new trip or full invalidation. A change reported only by the nested
        // binding skips this block and only reaches executeBindingsOn below.
        if ((dirtyFlags & 6L) != 0) {
            // With a null trip, isRoutine stays false and routineStartAt stays null, so the tip
            // text is GONE and setTipDate receives null.
            if (trip != null) {
                // read trip.routineStartAt
                tripRoutineStartAt = trip.getRoutineStartAt();
                // read trip.isRoutine
                tripIsRoutine = trip.isRoutine();
            }
            if((dirtyFlags & 6L) != 0) {
                if(tripIsRoutine) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read trip.isRoutine() ? View.VISIBLE : View.GONE
            tripIsRoutineViewVISIBLEViewGONE = ((tripIsRoutine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // These values are constant, so they are pushed only on a 0x4 pass rather than every time
        // the trip changes.
        if ((dirtyFlags & 4L) != 0) {
            this.scheduleInfo.setIsArriveBy(true);
            this.scheduleInfo.setIsEditable(false);
        }
        if ((dirtyFlags & 6L) != 0) {
            // For example, a trip with isRoutine true makes the tip text VISIBLE and passes its
            // routineStartAt to setTipDate, while false gives GONE.
            this.scheduleInfo.setTrip(trip);
            this.mboundView2.setVisibility(tripIsRoutineViewVISIBLEViewGONE);
            CommonBindingAdapters.setTipDate(this.mboundView2, tripRoutineStartAt);
        }
        // Runs the nested binding's pending work after it has received the trip, so both update in
        // this pass.
        ViewDataBinding.executeBindingsOn(scheduleInfo);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the trip id is accepted. Any other id returns false.
        if (br.com.lorbelor.BR.trip == variableId) {
            setTrip((TripResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
