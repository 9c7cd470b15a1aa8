/*
 * Binds the trip summary screen to a TripRegisterViewModel, reading everything through its
 * routeRegisterModel. setViewModel and invalidateAll set bits 0x20 and 0x40; the observed routine
 * flag, address descriptions, trip label and same-gender flag, registered as local fields 0 to 4,
 * set bits 0x1 to 0x10 through onFieldChange. executeBindings snapshots and clears the bits,
 * recomputes only the values whose masks were hit, then writes them to the chips, checkbox, texts
 * and visibilities. Price and week days are plain reads, so they refresh only when the view model
 * is set or the binding is invalidated.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.dialog.CommonBindingAdapters;
import br.com.lorbelor.extension.DoubleExtensionsKt;
import br.com.lorbelor.network.models.response.trip.TripType;
import br.com.lorbelor.ui.trip.register.AddressRegisterModel;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class TripRegisterBindingImpl extends FragmentTripResumeBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids without bindings take slots 18 to 33; slot 0 is the root and slots 1 to 17 hold the
        // bound views.
        sViewsWithIds.put(R.id.viewGroup, 18);
        sViewsWithIds.put(R.id.cv_resume, 19);
        sViewsWithIds.put(R.id.iv_from_ic, 20);
        sViewsWithIds.put(R.id.tv_from_title, 21);
        sViewsWithIds.put(R.id.iv_to_ic, 22);
        sViewsWithIds.put(R.id.tv_to_title, 23);
        sViewsWithIds.put(R.id.divider, 24);
        sViewsWithIds.put(R.id.iv_price_ic, 25);
        sViewsWithIds.put(R.id.iv_hour_ic, 26);
        sViewsWithIds.put(R.id.icons_barrier, 27);
        sViewsWithIds.put(R.id.sv_resume_consent, 28);
        sViewsWithIds.put(R.id.ll_consent_group, 29);
        sViewsWithIds.put(R.id.tv_consent_title, 30);
        sViewsWithIds.put(R.id.cb_consent_one, 31);
        sViewsWithIds.put(R.id.cb_consent_two, 32);
        sViewsWithIds.put(R.id.btn_continue, 33);
    }

    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public TripRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty-four slots: the root, 17 bound views and 16 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includedLayouts, sViewsWithIds));
    }
    private TripRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, matching the ids in onFieldChange and the flag mapping
        // beside mDirtyFlags.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (com.google.android.material.chip.Chip) bindings[15]
            , (com.google.android.material.chip.Chip) bindings[11]
            , (com.google.android.material.chip.Chip) bindings[16]
            , (com.google.android.material.chip.Chip) bindings[10]
            , (com.google.android.material.chip.Chip) bindings[14]
            , (com.google.android.material.chip.Chip) bindings[12]
            , (com.google.android.material.chip.Chip) bindings[13]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[32]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            );
        // Only the bound views and the root have their tags cleared.
        this.chipOption6.setTag(null);
        this.chipOption2.setTag(null);
        this.chipOption7.setTag(null);
        this.chipOption1.setTag(null);
        this.chipOption5.setTag(null);
        this.chipOption3.setTag(null);
        this.chipOption4.setTag(null);
        this.checkBoxOption.setTag(null);
        this.chipGroup.setTag(null);
        this.ivTripIcon.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.tvFrom.setTag(null);
        this.tvDate.setTag(null);
        this.tvRideCost.setTag(null);
        this.tvHour.setTag(null);
        this.tvTo.setTag(null);
        this.tvDetail.setTag(null);
        this.tvDateLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this forces a full recompute;
                // it also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TripRegisterViewModel ViewModel) {
        // Bit 0x20 is in every mask that reads from the view model, so setting it re-reads
        // routeRegisterModel and re-registers all five observables against the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each change by local field id to a handler that sets the matching flag; the ids
        // match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRoutineType((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAddressToDescription((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddressFromDescription((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelTripLabel((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsOnlySameGender((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRoutineType(ObservableBoolean ViewModelIsRoutineType, int fieldId) {
        // fieldId 0 means the whole observable changed; other ids return false and leave the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressToDescription(ObservableField<String> ViewModelAddressToDescription, int fieldId) {
        // Destination description changes set bit 0x2, which re-reads only tvTo's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressFromDescription(ObservableField<String> ViewModelAddressFromDescription, int fieldId) {
        // Origin description changes set bit 0x4 and refresh only tvFrom.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTripLabel(ObservableField<String> ViewModelTripLabel, int fieldId) {
        // Trip label changes set bit 0x8 and refresh only tvDetail.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnlySameGender(ObservableBoolean ViewModelIsOnlySameGender, int fieldId) {
        // Same-gender changes set bit 0x10, which refreshes the visibility of ivTripIcon and
        // tvHour.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes the pending bits and clears them under the lock, so a change arriving mid-pass
            // schedules its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        TripRegisterViewModel ViewModel = mViewModel;
        boolean weekDay4Checked = false;
        boolean weekDay1Checked = false;
        boolean weekDay5Checked = false;
        boolean weekDay2Checked = false;
        boolean weekDay3Checked = false;
        boolean weekDay7Checked = false;
        boolean weekDay6Checked = false;
        boolean isRoutineType = false;
        boolean notRoutineType = false;
        Date dateHour = null;
        TripType tripType = null;
        // The visibility locals start at 0, which is View.VISIBLE, but every block that applies
        // them first recomputes them from the model under the same mask.
        int routineTypeVisibility = 0;
        int onlySameGenderVisibility = 0;
        String rideCostText = null;
        String addressFromDescription = null;
        String addressToDescription = null;
        String tripLabel = null;

        // 0x7f is any flag from 0 to 6; with a null view model or routeRegisterModel each block
        // below falls back to false, null or 0.0, so routine and same-gender views are hidden and
        // the texts cleared.
        if ((dirtyFlags & 0x7fL) != 0) {
            RouteRegisterModel routeRegisterModel = null;
            // routeRegisterModel is fetched once and shared by every block below.
            if (ViewModel != null) {
                // read viewModel.routeRegisterModel
                routeRegisterModel = ViewModel.getRouteRegisterModel();
            }
            // 0x60 is the view model or a full invalidation, since price and weekDays are not
            // observable.
            if ((dirtyFlags & 0x60L) != 0) {
                Map<Integer, Boolean> weekDays = null;
                double price = 0.0;
                if (routeRegisterModel != null) {
                    // read viewModel.routeRegisterModel.price
                    price = routeRegisterModel.getPrice();
                    // read viewModel.routeRegisterModel.weekDays
                    weekDays = routeRegisterModel.getWeekDays();
                }
                // The price is formatted by toPriceString and inserted into ride_cost_text; with
                // no model it formats 0.0.
                String priceString = DoubleExtensionsKt.toPriceString(price);
                Boolean weekDay4 = null;
                Boolean weekDay1 = null;
                Boolean weekDay5 = null;
                Boolean weekDay2 = null;
                Boolean weekDay6 = null;
                Boolean weekDay3 = null;
                Boolean weekDay7 = null;
                if (weekDays != null) {
                    // Keys 1 to 7 feed chipOption1 to chipOption7; a missing key or null value
                    // unboxes to false, so that chip is unchecked. Example: a map holding only {2:
                    // true} checks chipOption2 alone.
                    weekDay4 = weekDays.get(4);
                    weekDay1 = weekDays.get(1);
                    weekDay5 = weekDays.get(5);
                    weekDay2 = weekDays.get(2);
                    weekDay6 = weekDays.get(6);
                    weekDay3 = weekDays.get(3);
                    weekDay7 = weekDays.get(7);
                }
                rideCostText = tvRideCost.getResources().getString(R.string.ride_cost_text, priceString);
                weekDay4Checked = ViewDataBinding.safeUnbox(weekDay4);
                weekDay1Checked = ViewDataBinding.safeUnbox(weekDay1);
                weekDay5Checked = ViewDataBinding.safeUnbox(weekDay5);
                weekDay2Checked = ViewDataBinding.safeUnbox(weekDay2);
                weekDay6Checked = ViewDataBinding.safeUnbox(weekDay6);
                weekDay3Checked = ViewDataBinding.safeUnbox(weekDay3);
                weekDay7Checked = ViewDataBinding.safeUnbox(weekDay7);
            }
            // 0x61 is the routine flag, the view model or a full invalidation; the date and trip
            // type are read here too, so they refresh only on those bits.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean ViewModelIsRouteRegisterIsRoutineType = null;
                Calendar dateHourCalendar = null;
                if (routeRegisterModel != null) {
                    // read viewModel.routeRegisterModel.isRoutineType
                    ViewModelIsRouteRegisterIsRoutineType = routeRegisterModel.getIsRoutineType();
                    // read viewModel.routeRegisterModel.dateHour
                    dateHourCalendar = routeRegisterModel.getDateHour();
                    // read viewModel.routeRegisterModel.tripType
                    tripType = routeRegisterModel.getTripType();
                }
                // Registers the current isRoutineType as local field 0, or null when the model is
                // absent, dropping the previous registration.
                updateRegistration(0, ViewModelIsRouteRegisterIsRoutineType);

                if (ViewModelIsRouteRegisterIsRoutineType != null) {
                    // read viewModel.routeRegisterModel.isRoutineType.get()
                    isRoutineType = ViewModelIsRouteRegisterIsRoutineType.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(isRoutineType) {
                            // Branch bits go only to the local copy and are not stored back.
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }
                // The Calendar is turned into a Date here; a missing calendar passes null to
                // setRouteResumeText.
                dateHour = dateHourCalendar != null ? dateHourCalendar.getTime() : null;
                // Example: isRoutineType true makes the checkbox, chip group and date label
                // visible and leaves the checkbox unchecked, since it shows the negation.
                routineTypeVisibility = isRoutineType ? View.VISIBLE : View.GONE;
                notRoutineType = !isRoutineType;
            }
            // Only the description ObservableField is observed; replacing addressFrom or
            // routeRegisterModel itself is picked up only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x64L) != 0) {
                AddressRegisterModel ViewModelAddressFrom = null;
                if (routeRegisterModel != null) {
                    // read viewModel.routeRegisterModel.addressFrom
                    ViewModelAddressFrom = routeRegisterModel.getAddressFrom();
                }
                ObservableField<String> ViewModelAddressFromDescription = null;
                if (ViewModelAddressFrom != null) {
                    // read viewModel.routeRegisterModel.addressFrom.description
                    ViewModelAddressFromDescription = ViewModelAddressFrom.getDescription();
                }
                updateRegistration(2, ViewModelAddressFromDescription);

                if (ViewModelAddressFromDescription != null) {
                    // A null description leaves tvFrom's text null.
                    addressFromDescription = ViewModelAddressFromDescription.get();
                }
            }
            // Same pattern for the destination, observed as local field 1.
            if ((dirtyFlags & 0x62L) != 0) {
                AddressRegisterModel ViewModelAddressTo = null;
                if (routeRegisterModel != null) {
                    // read viewModel.routeRegisterModel.addressTo
                    ViewModelAddressTo = routeRegisterModel.getAddressTo();
                }
                ObservableField<String> ViewModelAddressToDescription = null;
                if (ViewModelAddressTo != null) {
                    // read viewModel.routeRegisterModel.addressTo.description
                    ViewModelAddressToDescription = ViewModelAddressTo.getDescription();
                }
                updateRegistration(1, ViewModelAddressToDescription);

                if (ViewModelAddressToDescription != null) {
                    addressToDescription = ViewModelAddressToDescription.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> ViewModelTripLabel = null;
                if (routeRegisterModel != null) {
                    // read viewModel.routeRegisterModel.tripLabel
                    ViewModelTripLabel = routeRegisterModel.getTripLabel();
                }
                // The trip label is observed as local field 3 and shown in tvDetail.
                updateRegistration(3, ViewModelTripLabel);

                if (ViewModelTripLabel != null) {
                    tripLabel = ViewModelTripLabel.get();
                }
            }
            // 0x70 is the same-gender flag, the view model or a full invalidation.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean ViewModelIsOnlySameGender = null;
                if (routeRegisterModel != null) {
                    // read viewModel.routeRegisterModel.isOnlySameGender
                    ViewModelIsOnlySameGender = routeRegisterModel.getIsOnlySameGender();
                }
                // The same-gender flag is local field 4; true shows ivTripIcon and tvHour, while
                // false or a missing flag hides them.
                updateRegistration(4, ViewModelIsOnlySameGender);

                boolean isOnlySameGender = false;
                if (ViewModelIsOnlySameGender != null) {
                    isOnlySameGender = ViewModelIsOnlySameGender.get();
                }
                if((dirtyFlags & 0x70L) != 0) {
                    if(isOnlySameGender) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                onlySameGenderVisibility = isOnlySameGender ? View.VISIBLE : View.GONE;
            }
        }

        // Each write block runs only for its mask, so a change to one observable updates only the
        // views bound to it.
        if ((dirtyFlags & 0x60L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.chipOption6, weekDay6Checked);
            CompoundButtonBindingAdapter.setChecked(this.chipOption2, weekDay2Checked);
            CompoundButtonBindingAdapter.setChecked(this.chipOption7, weekDay7Checked);
            CompoundButtonBindingAdapter.setChecked(this.chipOption1, weekDay1Checked);
            CompoundButtonBindingAdapter.setChecked(this.chipOption5, weekDay5Checked);
            CompoundButtonBindingAdapter.setChecked(this.chipOption3, weekDay3Checked);
            CompoundButtonBindingAdapter.setChecked(this.chipOption4, weekDay4Checked);
            TextViewBindingAdapter.setText(this.tvRideCost, rideCostText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBoxOption, notRoutineType);
            // The checkbox, chip group and date label share one visibility, so they appear and
            // disappear together with the routine flag.
            this.checkBoxOption.setVisibility(routineTypeVisibility);
            this.chipGroup.setVisibility(routineTypeVisibility);
            // tvDate's text depends on the date, trip type and routine flag together, so it sits
            // under the routine-flag mask, which the view-model and full-invalidation bits also
            // hit.
            CommonBindingAdapters.setRouteResumeText(this.tvDate, dateHour, tripType, isRoutineType);
            this.tvDateLabel.setVisibility(routineTypeVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.ivTripIcon.setVisibility(onlySameGenderVisibility);
            this.tvHour.setVisibility(onlySameGenderVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvFrom, addressFromDescription);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvTo, addressToDescription);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvDetail, tripLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.routeRegisterModel.isRoutineType
        flag 1 (0x2L): viewModel.routeRegisterModel.addressTo.description
        flag 2 (0x4L): viewModel.routeRegisterModel.addressFrom.description
        flag 3 (0x8L): viewModel.routeRegisterModel.tripLabel
        flag 4 (0x10L): viewModel.routeRegisterModel.isOnlySameGender
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; other ids return false without effect.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
