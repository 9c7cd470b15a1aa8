/*
 * Binds a TripResponse to a schedule card. The status button text is chosen from the trip status,
 * and the trip is also handed to the included info-layout binding. setTrip and invalidateAll mark
 * dirty bits and request a rebind; executeBindings applies the marked parts and then flushes the
 * included binding in the same pass. Pending state, invalidation and the lifecycle owner are all
 * forwarded to that child.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.trip.TripResponse;
import br.com.lorbelor.network.models.response.trip.TripStatus;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The included info layout sits inside slot 1 (rootLayout), and its binding lands in slot 3. The
 * two untagged views take slots 4 and 5, making six slots in all.
 */
public class ScheduleCardBindingImpl extends ScheduleCardBinding  { private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6); private static final SparseIntArray VIEW_ID_MAP; static { INCLUDES.setIncludes(1, new String[]{"schedule_info_layout"},
            new int[]{3}, new int[]{R.layout.schedule_info_layout});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.fl_trip_status_frame, 4);
        VIEW_ID_MAP.put(R.id.iv_trip_status_icon, 5);
    } public ScheduleCardBindingImpl(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP)); } private ScheduleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 1, (MaterialButton) bindings[2], (FrameLayout) bindings[4], (AppCompatImageView) bindings[5], (ScheduleInfoLayoutBinding) bindings[3]);
        this.statusButton.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // scheduleInfo is attached as a contained binding before the first invalidateAll, which
        // also invalidates the child.
        setContainedBinding(scheduleInfo); setRootTag(root); invalidateAll();
    } private long dirtyFlags = -1;
    private final MaterialCardView cardView;
    private final ConstraintLayout rootLayout;

    @Override  public boolean hasPendingBindings() { 
        // Returns true if this binding or the included one has changes not yet applied.
        synchronized(this) { if (dirtyFlags != 0) { return true; } } if (scheduleInfo.hasPendingBindings()) { return true; } return false; }

    @Override public void invalidateAll() {
        // Bits are 0x1 change reported by the included binding, 0x2 new trip and 0x4 full
        // invalidate; a full invalidate also invalidates the child.
        synchronized (this)  { dirtyFlags = 4L; } scheduleInfo.invalidateAll(); requestRebind(); } @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { case 0 : { return onChangeScheduleInfo((ScheduleInfoLayoutBinding) object , fieldId); } } return false; } 

    private boolean onChangeScheduleInfo(ScheduleInfoLayoutBinding ScheduleInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags |= 0x1L; } return true; } return false; } @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); scheduleInfo.setLifecycleOwner(lifecycleOwner);

    } @Override public void setTrip(TripResponse Trip) { this.mTrip = Trip; synchronized(this) { dirtyFlags |= 0x2L; } notifyPropertyChanged(18); super.requestRebind(); } @Override protected void executeBindings() {
        long dirtyFlags; synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; }

        // Example: a trip with status HAPPENING_NOW yields 1 and the see_trip_started text. Any
        // other status, or a null trip whose status stays null, yields trip_detail.
        TripResponse trip = this.mTrip; int tripTripStatusHAPPENINGNOW = 0; TripStatus tripStatus = null; String tripTripStatusHAPPENINGNOWStatusButtonAndroidStringSeeTripStartedStatusButtonAndroidStringTripDetail = null; long dirtyFlags2 = dirtyFlags & 0x6L; if (dirtyFlags2 != 0) {
            if (trip != null) {
                tripStatus = trip.getStatus();
            } tripTripStatusHAPPENINGNOW = tripStatus == TripStatus.HAPPENING_NOW ? 1 : 0; long dirtyFlags3 = dirtyFlags & 0x6L; if (dirtyFlags3 != 0) { if (tripTripStatusHAPPENINGNOW != 0) { dirtyFlags |= 0x10L; } else { dirtyFlags |= 0x8L; }
            }

            tripTripStatusHAPPENINGNOWStatusButtonAndroidStringSeeTripStartedStatusButtonAndroidStringTripDetail = this.statusButton.getResources()
                    .getString(tripTripStatusHAPPENINGNOW != 0 ? R.string.see_trip_started : R.string.trip_detail);

        } if ((dirtyFlags & 0x6L) != 0) { TextViewBindingAdapter.setText(this.statusButton, tripTripStatusHAPPENINGNOWStatusButtonAndroidStringSeeTripStartedStatusButtonAndroidStringTripDetail);
            // The 0x4 block that follows runs only after invalidateAll and sets arriveBy false and
            // editable true on the child. executeBindingsOn then runs on every pass, so the child
            // applies the new trip at once.
            this.scheduleInfo.setTrip(trip);

        } if ((dirtyFlags & 0x4L) != 0) { this.scheduleInfo.setIsArriveBy(false); this.scheduleInfo.setIsEditable(true); } executeBindingsOn(this.scheduleInfo); } 

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the trip id is accepted; any other id returns false.
        if (br.com.lorbelor.BR.trip == variableId) {
            setTrip((TripResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
