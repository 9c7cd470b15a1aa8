/*
 * Binds a trip-registration view model and a show-details flag to the trip configuration screen:
 * seven chips driven by the route model's week-day map, an input handed to
 * CommonBindingAdapters.setHourRange, a label input, a title text, a check box and an included
 * address summary. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits under the lock, reads the view
 * model's route model once, and updates only the views whose mask overlaps the snapshot. The label
 * input is two-way through a text watcher, and every pass ends by running the included binding's
 * own pending work.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.lorbelor.BR;
import br.com.lorbelor.network.models.response.trip.TripType;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;
import br.com.lorbelor.dialog.CommonBindingAdapters;

import java.util.Calendar;
import java.util.Map;

/**
 * Binds a TripRegisterViewModel and a showDetails flag to the trip configuration layout, which
 * includes trip_address_resume as includedBinding. Dirty bits: 0x1 hour flag, 0x2 included
 * binding, 0x4 label, 0x8 pending, 0x10 view model, 0x20 showDetails, 0x40 full refresh.
 */
public class TripConfigBindingImpl extends FragmentTripConfigureRoutineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-two views are mapped: slot 0 is the root, which includes trip_address_resume into
        // slot 12; slots 13 to 21 are found by id; slots 1 to 11 hold the chips, check box, inputs
        // and title text that the constructor casts and untags.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[] {"trip_address_resume"}, new int[] {12}, new int[] {br.com.lorbelor.R.layout.trip_address_resume});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.lorbelor.R.id.ll_trip_config, 13);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_config_title, 14);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_trip_label_title, 15);
        sViewsWithIds.put(br.com.lorbelor.R.id.til_trip_label_layout, 16);
        sViewsWithIds.put(br.com.lorbelor.R.id.til_hour, 17);
        sViewsWithIds.put(br.com.lorbelor.R.id.btn_clock, 18);
        sViewsWithIds.put(br.com.lorbelor.R.id.tv_week_title, 19);
        sViewsWithIds.put(br.com.lorbelor.R.id.cg_week_group, 20);
        sViewsWithIds.put(br.com.lorbelor.R.id.btn_continue, 21);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Kept across passes and re-pointed at the current view model, so the chips share one listener
     * object instead of getting a new one on each bind.
     */
    private WeekDayCheckedListener mWeekDayListener;
    // Writes the text of the label input back into viewModel.trip.label
    private InverseBindingListener mTripLabelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The input's text is read first; the walk from viewModel through the route model to
            // its label stops silently at the first null, so an edit made before setViewModel is
            // dropped.
            String labelObservableGet = TextViewBindingAdapter.getTextString(amountInput);
            TripRegisterViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            RouteRegisterModel tripD = null;
            ObservableField<String> tripLabel = null;
            boolean tripJavaLangObjectNull = false;
            boolean tripLabelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {
                // viewModel.trip
                tripD = viewModel.getRouteRegisterModel();
                tripJavaLangObjectNull = ((tripD) != (null));
                if (tripJavaLangObjectNull) {

                    // viewModel.trip.label
                    tripLabel = tripD.getTripLabel();
                    tripLabelJavaLangObjectNull = ((tripLabel) != (null));
                    if (tripLabelJavaLangObjectNull) {


                        // Once this field is registered, setting it fires onChangeModelLabel,
                        // which marks bit 0x4 and schedules a pass that writes the same text back
                        // to the input.
                        tripLabel.set(labelObservableGet);
                    }
                }
            }
        }
    };
    /**
     * All-ones so hasPendingBindings is true before the constructor's invalidateAll replaces it
     * with 64 (0x40), the full-refresh bit that every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    public TripConfigBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 22, sIncludes, sViewsWithIds));
    }
    private TripConfigBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 4 matches the ids 0 to 3 that onFieldChange dispatches on.
        super(component, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.chip.Chip) bindings[9]
            , (com.google.android.material.chip.Chip) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (android.widget.CheckBox) bindings[11]
            , (com.google.android.material.chip.ChipGroup) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (br.com.lorbelor.databinding.TripRegisterCardBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        this.secondChip.setTag(null);
        this.thirdChip.setTag(null);
        this.fourthChip.setTag(null);
        this.fifthChip.setTag(null);
        this.sixthChip.setTag(null);
        this.seventhChip.setTag(null);
        this.firstChip.setTag(null);
        this.checkBox.setTag(null);
        this.noteInput.setTag(null);
        this.amountInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the included address summary, which executeBindings
        // then drives with executeBindingsOn.
        setContainedBinding(this.includedBinding);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because it schedules the first full bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work counts too, since executeBindingsOn runs it as part
        // of this binding's pass.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 64L;
        }
        // Invalidates the included binding as well so a full refresh reaches the address summary.
        includedBinding.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings: 0 the hour flag, 2 the label,
        // 3 the same-gender flag; 1 is the included binding. Returning true tells the base class
        // to rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelHourFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIncludedBinding((TripRegisterCardBinding) object, fieldId);
            case 2 :
                return onChangeModelLabel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelPending((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelHourFlag(ObservableBoolean ModelOption, int fieldId) {
        // Only a whole-object change (BR._all) sets a bit; any other field id is ignored and no
        // rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedBinding(TripRegisterCardBinding IncludedBinding, int fieldId) {
        // Bit 0x2 appears in none of the masks tested in executeBindings; the included binding's
        // update comes from the final executeBindingsOn call.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLabel(ObservableField<String> ModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPending(ObservableBoolean ModelPending, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setShowDetails(boolean IsRoundTrip) {
        // Stored before bit 0x20 is marked so the pass triggered by requestRebind reads the new
        // value from mShowDetails.
        this.mShowDetails = IsRoundTrip;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TripRegisterViewModel ViewModel) {
        // Bit 0x10 makes the next pass re-read the route model, re-register its observables and
        // rebind every chip, the title and the included binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change that lands while views are being updated
        // sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripRegisterViewModel viewModel = mViewModel;
        boolean isRoundTrip = mShowDetails;
        String hourTextLabel = null;
        String labelObservableGet = null;
        WeekDayCheckedListener weekDayListener = null;
        TripType tripType = null;
        Calendar tripCalendar = null;
        boolean hourFlagGet = false;
        boolean pendingGet = false;
        boolean weekDay1 = false;
        boolean weekDay2 = false;
        boolean weekDay3 = false;
        boolean weekDay4 = false;
        boolean weekDay5 = false;
        boolean weekDay6 = false;
        boolean weekDay7 = false;
        int agreeCheckBoxVisibility = 0;

        // 0x5d is 0x40|0x10|0x08|0x04|0x01, every bit that needs the route model; the
        // included-binding bit and the showDetails bit skip the lookup. Example: a label change
        // alone (0x4) reads the route model, but of the blocks below only the label block runs.
        if ((dirtyFlags & 0x5dL) != 0) {

            RouteRegisterModel tripD = null;
            if (viewModel != null) {
                // read viewModel.trip
                tripD = viewModel.getRouteRegisterModel();
            }

            // 0x51 is the hour flag, the view model or a full refresh; the three values read here
            // feed setHourRange.
            if ((dirtyFlags & 0x51L) != 0) {

                ObservableBoolean tripHourFlag = null;
                if (tripD != null) {
                    tripHourFlag = tripD.getIsRoutineType();
                    tripCalendar = tripD.getDateHour();
                    tripType = tripD.getTripType();
                }
                // Re-registers id 0 on every matching pass so a new route model's flag replaces
                // the old one; with no route model the registration gets null.
                updateRegistration(0, tripHourFlag);

                if (tripHourFlag != null) {
                    hourFlagGet = tripHourFlag.get();
                }
                if ((dirtyFlags & 0x50L) != 0) {

                    // The title depends only on tripType: ARRIVE_BY picks the arrive-by string,
                    // and any other value, null included, picks the depart-by string.
                    boolean isArriveBy = tripType == TripType.ARRIVE_BY;
                    if ((dirtyFlags & 0x50L) != 0) {
                        dirtyFlags |= isArriveBy ? 0x400L : 0x200L;
                    }
                    hourTextLabel = isArriveBy
                            ? titleText.getResources().getString(br.com.lorbelor.R.string.route_configure_hour_arrive_by_title)
                            : titleText.getResources().getString(br.com.lorbelor.R.string.route_configure_hour_depart_by_title);
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {

                Map<Integer, Boolean> tripWeekDays = null;
                if (tripD != null) {
                    tripWeekDays = tripD.getWeekDays();
                }

                Boolean weekDay1Value = null;
                Boolean weekDay2Value = null;
                Boolean weekDay3Value = null;
                Boolean weekDay4Value = null;
                Boolean weekDay5Value = null;
                Boolean weekDay6Value = null;
                Boolean weekDay7Value = null;
                if (tripWeekDays != null) {
                    weekDay4Value = tripWeekDays.get(4);
                    weekDay1Value = tripWeekDays.get(1);
                    weekDay5Value = tripWeekDays.get(5);
                    weekDay2Value = tripWeekDays.get(2);
                    weekDay6Value = tripWeekDays.get(6);
                    weekDay3Value = tripWeekDays.get(3);
                    weekDay7Value = tripWeekDays.get(7);
                }

                // safeUnbox maps a null Boolean to false, so a missing key, a null value or a null
                // map leaves that chip unchecked.
                weekDay4 = safeUnbox(weekDay4Value);
                weekDay1 = safeUnbox(weekDay1Value);
                weekDay5 = safeUnbox(weekDay5Value);
                weekDay2 = safeUnbox(weekDay2Value);
                weekDay6 = safeUnbox(weekDay6Value);
                weekDay3 = safeUnbox(weekDay3Value);
                weekDay7 = safeUnbox(weekDay7Value);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                ObservableField<String> tripLabel = null;
                if (tripD != null) {
                    // read viewModel.trip.label
                    tripLabel = tripD.getTripLabel();
                }
                // Registered as id 2 so a label set from elsewhere marks bit 0x4 and refreshes the
                // input.
                updateRegistration(2, tripLabel);

                if (tripLabel != null) {
                    labelObservableGet = tripLabel.get();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                // The check box state comes from the route model's same-gender flag, registered as
                // id 3.
                ObservableBoolean tripPending = null;
                if (tripD != null) {
                    tripPending = tripD.getIsOnlySameGender();
                }
                updateRegistration(3, tripPending);

                if (tripPending != null) {
                    pendingGet = tripPending.get();
                }
            }
            // The listener is built only for a non-null view model; otherwise weekDayListener
            // stays null and the chips' listeners are cleared below.
            if ((dirtyFlags & 0x50L) != 0 && viewModel != null) {
                weekDayListener = mWeekDayListener;
                if (weekDayListener == null) {
                    weekDayListener = new WeekDayCheckedListener();
                    mWeekDayListener = weekDayListener;
                }
                weekDayListener = weekDayListener.withViewModel(viewModel);
            }
        }
        // 0x60 is 0x40|0x20: a full refresh or a showDetails change.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                dirtyFlags |= isRoundTrip ? 0x100L : 0x80L;
            }
            // the check box is only shown for round trips
            agreeCheckBoxVisibility = isRoundTrip ? View.VISIBLE : View.GONE;
        }
        // Chip-to-key mapping: firstChip 4, secondChip 6, thirdChip 2, fourthChip 7, fifthChip 1,
        // sixthChip 5, seventhChip 3. Example: weekDays {1=true, 4=false} checks only fifthChip.
        if ((dirtyFlags & 0x50L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondChip, weekDay6);
            CompoundButtonBindingAdapter.setListeners(this.secondChip, weekDayListener, null);
            CompoundButtonBindingAdapter.setChecked(this.thirdChip, weekDay2);
            CompoundButtonBindingAdapter.setListeners(this.thirdChip, weekDayListener, null);
            CompoundButtonBindingAdapter.setChecked(this.fourthChip, weekDay7);
            CompoundButtonBindingAdapter.setListeners(this.fourthChip, weekDayListener, null);
            CompoundButtonBindingAdapter.setChecked(this.fifthChip, weekDay1);
            CompoundButtonBindingAdapter.setListeners(this.fifthChip, weekDayListener, null);
            CompoundButtonBindingAdapter.setChecked(this.sixthChip, weekDay5);
            CompoundButtonBindingAdapter.setListeners(this.sixthChip, weekDayListener, null);
            CompoundButtonBindingAdapter.setChecked(this.seventhChip, weekDay3);
            CompoundButtonBindingAdapter.setListeners(this.seventhChip, weekDayListener, null);
            CompoundButtonBindingAdapter.setChecked(this.firstChip, weekDay4);
            CompoundButtonBindingAdapter.setListeners(this.firstChip, weekDayListener, null);
            // The included binding gets the same view model on these passes; its views update in
            // executeBindingsOn at the end.
            this.includedBinding.setViewModel(viewModel);
            TextViewBindingAdapter.setText(this.titleText, hourTextLabel);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, pendingGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.checkBox.setVisibility(agreeCheckBoxVisibility);
        }
        // setHourRange receives the date-hour calendar, trip type and routine flag, which are
        // null, null and false when the chain to the route model is incomplete.
        if ((dirtyFlags & 0x51L) != 0) {
            CommonBindingAdapters.setHourRange(this.noteInput, tripCalendar, tripType, hourFlagGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.amountInput, labelObservableGet);
        }
        // The text watcher that feeds mTripLabelListener is attached only on a full refresh, so it
        // is installed once per invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, mTripLabelListener);
        }
        // Runs on every pass so the included binding applies its own pending changes, even when no
        // bit of this binding was set.
        executeBindingsOn(this.includedBinding);
    }
    /**
     * Adapts chip check changes to the view model; withViewModel returns null for a null model, so
     * callers clear the listener instead of installing one with no target.
     */
    public static class WeekDayCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private TripRegisterViewModel viewModel;
        public WeekDayCheckedListener withViewModel(TripRegisterViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the toggled chip and its new checked state to onWeekDayChanged.
            this.viewModel.onWeekDayChanged(arg0, arg1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // A null showDetails value throws NullPointerException when unboxed for
        // setShowDetails(boolean), and a value of the wrong type throws ClassCastException; ids
        // other than the two return false.
        boolean variableSet = true;
        if (br.com.lorbelor.BR.showDetails == variableId) {
            setShowDetails((java.lang.Boolean) variable);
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
