/*
 * Binds a trip configuration screen to a TripRegisterViewModel and a round-trip flag. It keeps the
 * label, date and hour fields, the cbAllDays checkbox and an included address summary in step with
 * the view model's route model. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the route
 * values whose bits are set, moves listeners onto the route's current observables and pushes
 * values into the views. Text typed in the label field flows back into the route's tripLabel
 * through an inverse listener.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.trip.TripType;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;

public class FragmentTripConfigureSingleBindingImpl extends TripConfigBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen view slots in all: slot 0 is the root, which holds the trip_address_resume
        // layout at slot 5. Slots 1 to 4 are the bound views, and the ids below place the
        // remaining views in slots 6 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"trip_address_resume"}, new int[] {5}, new int[] {R.layout.trip_address_resume});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_trip_config, 6);
        sViewsWithIds.put(R.id.tv_config_title, 7);
        sViewsWithIds.put(R.id.tv_trip_label_title, 8);
        sViewsWithIds.put(R.id.til_trip_label_layout, 9);
        sViewsWithIds.put(R.id.tv_date_title, 10);
        sViewsWithIds.put(R.id.til_date, 11);
        sViewsWithIds.put(R.id.btn_date, 12);
        sViewsWithIds.put(R.id.tv_hour_title, 13);
        sViewsWithIds.put(R.id.til_hour, 14);
        sViewsWithIds.put(R.id.btn_clock, 15);
        sViewsWithIds.put(R.id.btn_continue, 16);
    }
    /**
     * Bits of pending work: 0x1 route isRoutineType, 0x2 address binding, 0x4 route tripLabel, 0x8
     * route isOnlySameGender, 0x10 viewModel, 0x20 isRoundTrip and 0x40 full refresh. 0x80 and
     * 0x100 are set only on the local copy in executeBindings. Starting at -1L marks everything
     * dirty until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    /**
     * Maps the inflated root into the 17-slot array, then hands it to the private constructor,
     * which casts each slot to its view type for the parent binding's fields.
     */
    public FragmentTripConfigureSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTripConfigureSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (MaterialButton) bindings[15]
            , (MaterialButton) bindings[16]
            , (MaterialButton) bindings[12]
            , (CheckBox) bindings[4]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[3]
            , (TextInputEditText) bindings[1]
            , (LinearLayoutCompat) bindings[6]
            , (TextInputLayout) bindings[11]
            , (TextInputLayout) bindings[14]
            , (TextInputLayout) bindings[9]
            , (TripRegisterCardBinding) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[8]
            );
        // The tags on the bound views and the root are cleared once mapping has placed those views
        // in fields.
        this.cbAllDays.setTag(null);
        this.etDate.setTag(null);
        this.etHour.setTag(null);
        this.etTripLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
this.rootLayout.setTag(null);
        // Makes this binding the container of the included address binding, so that binding's
        // rebind requests are handled through this one.
        setContainedBinding(tripAddressResume);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Work is pending when any local bit is set or when the included address binding still has
     * work; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripAddressResume.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces all bits with 0x40, which every mask in executeBindings includes, so the next pass
     * rewrites each view and reattaches the label text watcher; the included binding is
     * invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        tripAddressResume.invalidateAll();
        requestRebind();
    }

    /**
     * Routes a change callback by the local id under which the object was registered: 0
     * isRoutineType, 1 the address binding, 2 tripLabel and 3 isOnlySameGender. A true result asks
     * for a rebind, and any other id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeAddressObservable((TripRegisterCardBinding) object, fieldId);
            case 2 :
                return onChangeLabelObservable((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeHourObservable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change of the observable, sets a bit; any other property id
     * returns false and causes no rebind.
     */
    private boolean onChangeDateObservable(androidx.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * A whole-object change from the included address binding sets 0x2.
     */
    private boolean onChangeAddressObservable(TripRegisterCardBinding observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets 0x4, so the next pass re-reads tripLabel and rewrites the label text.
     */
    private boolean onChangeLabelObservable(androidx.databinding.ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Receives the isOnlySameGender observable registered at id 3; its 0x8 bit drives the
     * checkbox's checked state.
     */
    private boolean onChangeHourObservable(androidx.databinding.ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tripAddressResume.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the flag and sets 0x20; the value reaches the view only in the next executeBindings,
     * where it decides the checkbox visibility.
     */
    @Override
    public void setIsRoundTrip(boolean IsRoundTrip) {
        this.mIsRoundTrip = IsRoundTrip;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets 0x10, which every route mask includes, so a new view model makes the next pass re-read
     * the route, move all three listeners to the new route's observables and rebind the included
     * address layout.
     */
    @Override
    public void setViewModel(TripRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Example: with only 0x20 set after setIsRoundTrip(false), the route block is skipped, 0x60
     * matches, 0x80 is added locally and the checkbox becomes GONE; no other view is touched. With
     * only 0x10 set, every block runs except the 0x60 and 0x40 blocks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripRegisterViewModel ViewModel = mViewModel;
        br.com.lorbelor.ui.trip.register.RouteRegisterModel ViewModelGetRoute = null;
        androidx.databinding.ObservableBoolean ViewModelRouteIsRoutineType = null;
        TripType ViewModelRouteTripType = null;
        Calendar ViewModelRouteDateHour = null;
        boolean ViewModelGetRouteIsRoutineTypeGet = false;
        int IsRoundTripISRoundTripVISIBLEGONE = 0;
        androidx.databinding.ObservableField<String> ViewModelRouteTripLabel = null;
        java.lang.String ViewModelGetRouteTripLabelGet = null;
        boolean IsRoundTrip = mIsRoundTrip;
        androidx.databinding.ObservableBoolean ViewModelGetRouteIsOnlySameGender = null;
        boolean ViewModelGetRouteIsOnlySameGenderGet = false;

        // 0x5d covers every bit that needs the route: isRoutineType, tripLabel, isOnlySameGender,
        // viewModel and full refresh. A null view model or route leaves the locals at null or
        // false.
        if ((dirtyFlags & 0x5dL) != 0) {


            if (ViewModel != null) {
                // read ViewModel.route
                ViewModelGetRoute = ViewModel.getRouteRegisterModel();
            }


            // 0x51 gathers the inputs of the date and hour fields; dateHour and tripType are read
            // here because setHourRange needs them together with isRoutineType.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (ViewModelGetRoute != null) {
                        // read ViewModel.route.isRoutineType
                        ViewModelRouteIsRoutineType = ViewModelGetRoute.getIsRoutineType();
                        // read ViewModel.route.dateHour
                        ViewModelRouteDateHour = ViewModelGetRoute.getDateHour();
                        // read ViewModel.route.tripType
                        ViewModelRouteTripType = ViewModelGetRoute.getTripType();
                    }


                    // Moves the id-0 listener to the current isRoutineType observable, so its
                    // later changes come back through onChangeDateObservable.
                    updateRegistration(0, ViewModelRouteIsRoutineType);


                    if (ViewModelRouteIsRoutineType != null) {
                        // read ViewModel.route.isRoutineType.value
                        ViewModelGetRouteIsRoutineTypeGet = ViewModelRouteIsRoutineType.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (ViewModelGetRoute != null) {
                        // read ViewModel.route.tripLabel
                        ViewModelRouteTripLabel = ViewModelGetRoute.getTripLabel();
                    }


                    // Registering at id 2 means edits to tripLabel made elsewhere set 0x4.
                    updateRegistration(2, ViewModelRouteTripLabel);


                    if (ViewModelRouteTripLabel != null) {
                        // read ViewModel.route.tripLabel.value
                        ViewModelGetRouteTripLabelGet = ViewModelRouteTripLabel.get();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (ViewModelGetRoute != null) {
                        // read ViewModel.route.isOnlySameGender
                        ViewModelGetRouteIsOnlySameGender = ViewModelGetRoute.getIsOnlySameGender();
                    }


                    // Id 3 ties isOnlySameGender to onChangeHourObservable and bit 0x8.
                    updateRegistration(3, ViewModelGetRouteIsOnlySameGender);


                    if (ViewModelGetRouteIsOnlySameGender != null) {
                        // read ViewModel.route.isOnlySameGender.value
                        ViewModelGetRouteIsOnlySameGenderGet = ViewModelGetRouteIsOnlySameGender.get();
                    }
            }
        }
        // Either branch bit goes only into the local copy; the visibility below comes from the
        // flag itself, with true giving VISIBLE and false giving GONE.
        if ((dirtyFlags & 0x60L) != 0) {
            if((dirtyFlags & 0x60L) != 0) {
                if(IsRoundTrip) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read IsRoundTrip ? VISIBLE : GONE
            IsRoundTripISRoundTripVISIBLEGONE = IsRoundTrip ? View.VISIBLE : View.GONE;
        }
        // cbAllDays shows isOnlySameGender; a null route leaves it unchecked because the local
        // value defaults to false.
        if ((dirtyFlags & 0x58L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbAllDays, ViewModelGetRouteIsOnlySameGenderGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.cbAllDays.setVisibility(IsRoundTripISRoundTripVISIBLEGONE);
        }
        // The date text and the included layout's view model follow only a view model change or a
        // full refresh; a change to tripLabel or gender alone leaves them as they are.
        if ((dirtyFlags & 0x50L) != 0) {
            br.com.lorbelor.dialog.BindingAdapters.setDateFormatted(this.etDate, ViewModelRouteDateHour);
            this.tripAddressResume.setViewModel(ViewModel);
        }
        // The hour field is formatted from dateHour, tripType and isRoutineType together, so a
        // change to isRoutineType alone (0x1) also reruns it.
        if ((dirtyFlags & 0x51L) != 0) {
            br.com.lorbelor.dialog.CommonBindingAdapters.setHourRange(this.etHour, ViewModelRouteDateHour, ViewModelRouteTripType, ViewModelGetRouteIsRoutineTypeGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTripLabel, ViewModelGetRouteTripLabelGet);
        }
        // The text watcher is attached only on a full refresh (0x40), not on ordinary value
        // changes; its last argument is the inverse listener below.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTripLabel, null, null, null, addressWatcher);
        }
        // Runs the included address binding's pending work in the same pass, after its view model
        // was set above.
        ViewDataBinding.executeBindingsOn(this.tripAddressResume);
    }
    /**
     * Inverse side of the label field: on a text change it reads the field's text and stores it in
     * viewModel.route.tripLabel. It stops without effect if the view model, route or field is
     * null. Storing the value fires the field's change callback, which sets 0x4 for another pass.
     */
    private androidx.databinding.InverseBindingListener addressWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.route.tripLabel
            java.lang.String tripLabelValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentTripConfigureSingleBindingImpl.this.etTripLabel);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TripRegisterViewModel viewModel = mViewModel;
            // viewModel.route != null
            boolean viewModelRouteJavaLangObjectNull = false;
            // viewModel.route
            br.com.lorbelor.ui.trip.register.RouteRegisterModel viewModelRoute = null;
            // viewModel.route.tripLabel != null
            boolean viewModelRouteTripLabelJavaLangObjectNull = false;
            // viewModel.route.tripLabel
            androidx.databinding.ObservableField<String> viewModelRouteTripLabel = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRoute = viewModel.getRouteRegisterModel();

                viewModelRouteJavaLangObjectNull = (viewModelRoute) != (null);
                if (viewModelRouteJavaLangObjectNull) {


                    viewModelRouteTripLabel = viewModelRoute.getTripLabel();

                    viewModelRouteTripLabelJavaLangObjectNull = (viewModelRouteTripLabel) != (null);
                    if (viewModelRouteTripLabelJavaLangObjectNull) {




                        viewModelRouteTripLabel.set(((java.lang.String) (tripLabelValue)));
                    }
                }
            }
        }
    };

    /**
     * Accepts only the isRoundTrip and viewModel ids, routing each through its setter; any other
     * id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (br.com.lorbelor.BR.isRoundTrip == variableId) {
            setIsRoundTrip((java.lang.Boolean) variable);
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
