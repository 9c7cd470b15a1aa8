/*
 * Fills the special arrival configuration screen from a TripRegisterViewModel and a routine flag,
 * and keeps the screen current. Each setter and each observed change sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose mask they hit. Bit 0x2 comes from the observed ObservableBoolean, 0x4 from setViewModel,
 * 0x8 from setRoutine and 0x10 from invalidateAll. The nested address card is kept in step: it is
 * invalidated with this binding, gets the same lifecycle owner and view model, and has its own
 * pending bindings run at the end of each pass.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.BindingAdapters;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

public class FragmentTripSpecialArriveConfigureBindingImpl extends FragmentTripSpecialArriveConfigureBinding {

    /**
     * Describes the single included layout, so mapBindings builds a nested binding for it rather
     * than a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot count of 17 matches the bindings array that mapBindings fills. Indices 0 to 5
        // hold tagged views and the include, and indices 6 to 16 hold views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Index 0 is the root ConstraintLayout that contains the include. The included
        // trip_address_resume layout lands in bindings[5].
        sIncludes.setIncludes(0, new String[]{"trip_address_resume"}, new int[]{5}, new int[]{R.layout.trip_address_resume});
        // Each id maps to the index where mapBindings stores that view. The constructor casts by
        // these same indices, so the two must stay in step.
        sViewsWithIds.put(R.id.ll_trip_config, 6);
        sViewsWithIds.put(R.id.tv_config_title, 7);
        sViewsWithIds.put(R.id.tv_date_title, 8);
        sViewsWithIds.put(R.id.til_date, 9);
        sViewsWithIds.put(R.id.btn_date, 10);
        sViewsWithIds.put(R.id.tv_hour_title, 11);
        sViewsWithIds.put(R.id.til_hour, 12);
        sViewsWithIds.put(R.id.btn_clock, 13);
        sViewsWithIds.put(R.id.cl_tips_container, 14);
        sViewsWithIds.put(R.id.tv_tips, 15);
        sViewsWithIds.put(R.id.btn_continue, 16);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * All bits start set. The constructor's call to invalidateAll then replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentTripSpecialArriveConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are located once here, and the resulting array is handed to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentTripSpecialArriveConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-field slots, matching ids 0 and 1 in onFieldChange. btnHour
        // is taken from bindings[13], which is the btn_clock id.
        super(bindingComponent, root, 2,
                (MaterialButton) bindings[13],
                (MaterialButton) bindings[16],
                (MaterialButton) bindings[10],
                (CheckBox) bindings[4],
                (ConstraintLayout) bindings[14],
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (LinearLayoutCompat) bindings[6],
                (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[12],
                (TripRegisterCardBinding) bindings[5],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[11],
                (TextView) bindings[15]
        );
        // Clearing the tags that marked these views for lookup leaves each view's tag free for
        // other use.
        this.cbRoutine.setTag(null);
        this.etDate.setTag(null);
        this.etHour.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the nested card to this binding, so a rebind the card requests is scheduled
        // through this one.
        setContainedBinding(this.tripAddressResume);
        setRootTag(root);
        // Triggers the first full bind, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setters and observer callbacks may change from other
        // threads.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested card also counts, because its bindings run from this
        // binding's pass.
        if (tripAddressResume.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit. Every mask tested in executeBindings includes it,
            // so all views are refreshed.
            mDirtyFlags = 16L;
        }
        tripAddressResume.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change callbacks by the slot passed to updateRegistration. A true result marks
        // the binding dirty and schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onAddressResumeChanged((TripRegisterCardBinding) object, fieldId);
            case 1:
                return onRoutineFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested card observes with the same lifecycle.
        tripAddressResume.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setRoutine(boolean Routine) {
        this.mRoutine = Routine;
        synchronized (this) {
            // 0x8 feeds only the 0x18 mask, so a routine change touches nothing but the check
            // box's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TripRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    private boolean onAddressResumeChanged(TripRegisterCardBinding addressResume, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the card dirty. Other ids return false
        // and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onRoutineFlagChanged(androidx.databinding.ObservableBoolean RoutineFlag, int fieldId) {
        // ObservableBoolean reports each set() with fieldId 0, so any new value sets 0x2 and the
        // check box is read again on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripRegisterViewModel viewModel = mViewModel;
        boolean routine = mRoutine;
        // Starts at 0, which equals View.VISIBLE. The code below only ever changes it to GONE.
        int routineViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean RoutineFlag = null;
        Calendar viewModelDateHour = null;
        String viewModelSpecialPlaceTips;
        boolean RoutineFlagGet;

        // 0x16 covers the observed flag, a new view model and full invalidation. For example,
        // setViewModel alone gives 0x4, which hits this mask and also 0x14 below. A flag change
        // alone gives 0x2, which skips the 0x14 reads.
        if ((dirtyFlags & 0x16L) != 0) {
            RouteRegisterModel viewModelRouteRegisterModel;
            if (viewModel != null) {
                // read viewModel.routeRegisterModel
                viewModelRouteRegisterModel = viewModel.getRouteRegisterModel();
            } else {
                // A null view model leaves every derived value null or false, so the check box is
                // unchecked and the date, hour and tips receive null.
                viewModelRouteRegisterModel = null;
            }
            if ((dirtyFlags & 0x14L) != 0 && viewModelRouteRegisterModel != null) {
                // read viewModel.routeRegisterModel.dateHour
                viewModelDateHour = viewModelRouteRegisterModel.getDateHour();
                // read viewModel.routeRegisterModel.specialPlaceTips
                viewModelSpecialPlaceTips = viewModelRouteRegisterModel.getSpecialPlaceTips();
            } else {
                viewModelDateHour = null;
                viewModelSpecialPlaceTips = null;
            }

            if (viewModelRouteRegisterModel != null) {
                // read viewModel.routeRegisterModel.isOnlySameGender
                RoutineFlag = viewModelRouteRegisterModel.getIsOnlySameGender();
            }
            // Observes the model's isOnlySameGender flag in slot 1. Passing null drops any earlier
            // registration, so a replaced view model stops driving this binding.
            updateRegistration(1, RoutineFlag);

            // The check box state comes from isOnlySameGender and is read after registration, so
            // later set() calls are seen.
            if (RoutineFlag != null) {
                // read viewModel.routeRegisterModel.isOnlySameGender.get()
                RoutineFlagGet = RoutineFlag.get();
            } else {
                RoutineFlagGet = false;
            }
        } else {
            viewModelSpecialPlaceTips = null;
            RoutineFlagGet = false;
        }
        // Runs for setRoutine or full invalidation. A true routine keeps the check box VISIBLE and
        // a false one gives GONE.
        if ((dirtyFlags & 0x18L) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (routine) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read routine ? View.VISIBLE : View.GONE
            if (!routine) {
                routineViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        // The checked state is pushed only on passes that hit 0x16.
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbRoutine, RoutineFlagGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.cbRoutine.setVisibility(routineViewVISIBLEViewGONE);
        }
        // Date and hour are both formatted by BindingAdapters from the same Calendar. The nested
        // card receives the view model in the same pass.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setDateFormatted(this.etDate, viewModelDateHour);
            BindingAdapters.setHourFormatted(this.etHour, viewModelDateHour);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSpecialPlaceTips);
            this.tripAddressResume.setViewModel(viewModel);
        }
        // Runs the nested card's pending bindings now, after it has received the view model, so
        // its views reflect this pass before the method returns.
        ViewDataBinding.executeBindingsOn(tripAddressResume);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The value is cast to Boolean and unboxed, so a null or non-Boolean value throws.
        // Unmatched ids return false, telling the caller the variable is not part of this layout.
        if (br.com.lorbelor.BR.routine == variableId) {
            setRoutine((java.lang.Boolean) variable);
        }
        else if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
