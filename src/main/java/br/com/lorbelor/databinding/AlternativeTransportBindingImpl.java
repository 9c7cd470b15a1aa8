/*
 * Binds the vehicle-year text field and the continue button to an AlternativeTransportViewModel.
 * Three LiveData values from the view model are watched through registration slots: vehicle year,
 * loading and transport type. Their change callbacks, setViewModel and invalidateAll all set bits
 * in mDirtyFlags. executeBindings takes and clears those bits, writes the year into editText and
 * works out whether continueButton is enabled. Text typed into editText goes back into the vehicle
 * year LiveData through an inverse listener.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.transport.AlternativeTransportType;
import br.com.lorbelor.ui.trip.transport.AlternativeTransportViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public class AlternativeTransportBindingImpl extends AlternativeTransportBinding {

    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps views that have an id but no binding expression to slots 3 to 12 of the bindings array.
     * Slots 0 to 2 hold the root, editText and continueButton.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.rv_transports, 5);
        sViewsWithIds.put(R.id.tv_info, 6);
        sViewsWithIds.put(R.id.group_transports, 7);
        sViewsWithIds.put(R.id.tv_inform_vehicle, 8);
        sViewsWithIds.put(R.id.til_vehicle_type, 9);
        sViewsWithIds.put(R.id.actv_vehicles_types_dropdown, 10);
        sViewsWithIds.put(R.id.til_vehicle_year, 11);
        sViewsWithIds.put(R.id.group_vehicle_type, 12);
    }

    private final RelativeLayout mRootView;
    /**
     * Copies edited text back into the view model. It is attached to editText only on a full
     * invalidation.
     */
    private final InverseBindingListener editTextandroidTextAttrChanged;

    public AlternativeTransportBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 13 is the size of the bindings array, indices 0 to 12, matching the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes,
                sViewsWithIds));
    }

    private AlternativeTransportBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 is the number of LiveData registration slots that onFieldChange dispatches on: 0
        // vehicle year, 1 loading, 2 transport type.
        super(bindingComponent, root, 3,
                (AutoCompleteTextView) bindings[10],
                (MaterialButton) bindings[2],
                (AppCompatEditText) bindings[1],
                (Group) bindings[7],
                (Group) bindings[12],
                (RecyclerView) bindings[5],
                (TextInputLayout) bindings[9],
                (TextInputLayout) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.continueButton.setTag(null);
        this.editText.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.editTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text as a String. If there is no view model, or its vehicle
                // year LiveData is null, the edit is dropped.
                String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);

                AlternativeTransportViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    MutableLiveData<String> viewModelVehicleYear = viewModel.getVehicleYear();

                    if (viewModelVehicleYear != null) {
                        viewModelVehicleYear.setValue(callbackArg_0);
                    }
                }
            }
        };
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views and attaches the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-invalidation bit. It is part of the 0x1f and 0x19 masks and is also
            // tested alone to attach the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true reports
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInput((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelType((LiveData<AlternativeTransportType>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInput(MutableLiveData<String> ViewModelInput, int fieldId) {
        // Slot 0 holds the vehicle year LiveData. Only fieldId 0, a change of its value, sets bit
        // 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Slot 1 holds the loading LiveData and sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(LiveData<AlternativeTransportType> ViewModelType, int fieldId) {
        // Slot 2 holds the transport type LiveData and sets bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AlternativeTransportViewModel ViewModel) {
        // The view model is stored before bit 0x8 is set, so the rebind that follows reads and
        // re-registers all three LiveData from the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVehicleYearGetValue = null;
        boolean viewModelTransportTypeGetValueNONE = false;
        java.lang.Integer viewModelVehicleYearGetValueLength4 = null;
        LiveData<String> viewModelVehicleYear = null;
        boolean viewModelTransportTypeGetValueNONEBooleanTrueViewModelTransportTypeGetValueNONENONEBooleanFalse = false;
        boolean viewModelVehicleYearGetValueLength4BooleanTrue1BooleanTrue4 = false;
        AlternativeTransportType viewModelTransportTypeGetValue = null;
        boolean viewModelLoadingGetValueBoolean = false;
        LiveData<AlternativeTransportType> viewModelTransportType = null;
        AlternativeTransportViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoadingGetValue = null;
        LiveData<Boolean> viewModelLoading = null;

        // 0x1f covers every source: year 0x1, loading 0x2, type 0x4, view model 0x8 and full
        // invalidation 0x10. On any of them, the year is re-read and re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelVehicleYear = viewModel.getVehicleYear();
            }
            updateLiveDataRegistration(0, viewModelVehicleYear);

            if (viewModelVehicleYear != null) {
                viewModelVehicleYearGetValue = viewModelVehicleYear.getValue();
            }
            if (viewModelVehicleYearGetValue != null) {
                viewModelVehicleYearGetValueLength4 = viewModelVehicleYearGetValue.length();
            }
            if (viewModelVehicleYearGetValueLength4 != null) {
                // Only a year of exactly four characters passes; a null year or any other length
                // gives false. For example, "2019" gives true and "201" gives false.
                viewModelVehicleYearGetValueLength4BooleanTrue1BooleanTrue4 = ((ViewDataBinding.safeUnbox(viewModelVehicleYearGetValueLength4)) == (4));
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                // Records the outcome as a local bit: 0x40 for a four-character year, 0x20
                // otherwise. Only 0x40 leads to reading the transport type.
                if (viewModelVehicleYearGetValueLength4BooleanTrue1BooleanTrue4) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // The transport type is read and re-registered in slot 2 only when the year check passed.
        if (((dirtyFlags & 0x40L)) != 0) {
            if (viewModel != null) {
                viewModelTransportType = viewModel.getTransportType();
            }
            updateLiveDataRegistration(2, viewModelTransportType);

            if (viewModelTransportType != null) {
                viewModelTransportTypeGetValue = viewModelTransportType.getValue();
            }

            viewModelTransportTypeGetValueNONE = viewModelTransportTypeGetValue != AlternativeTransportType.NONE;
        }
        if (((dirtyFlags & 0x1fL) != 0)) {
            // The second condition is a four-character year AND a type other than NONE. If the
            // year check failed, it stays false.
            if(viewModelVehicleYearGetValueLength4BooleanTrue1BooleanTrue4) {
                    viewModelTransportTypeGetValueNONEBooleanTrueViewModelTransportTypeGetValueNONENONEBooleanFalse = viewModelTransportTypeGetValueNONE;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                // Sets 0x100 when both conditions hold and 0x80 otherwise. Only 0x100 leads to
                // reading loading.
                if (viewModelTransportTypeGetValueNONEBooleanTrueViewModelTransportTypeGetValueNONENONEBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if (((dirtyFlags & 0x100L)) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            }
            updateLiveDataRegistration(1, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGetValue = viewModelLoading.getValue();
            }
            // safeUnbox turns a null Boolean into false, so an unset loading value counts as not
            // loading.
            viewModelLoadingGetValueBoolean = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
        }

        boolean tVBooleanFalseViewModelLoadingGetValueBooleanViewModelLoadingGetValueBooleanFalse = false;
        if (((dirtyFlags & 0x1fL)) != 0) {
            // The button is enabled when the year has four characters, the type is not NONE and
            // loading is false. For example, year "2019", a non-NONE type and loading false give
            // true; the same with loading true gives false.
            if(viewModelTransportTypeGetValueNONEBooleanTrueViewModelTransportTypeGetValueNONENONEBooleanFalse) {
                    tVBooleanFalseViewModelLoadingGetValueBooleanViewModelLoadingGetValueBooleanFalse = viewModelLoadingGetValueBoolean;
            }
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            this.continueButton.setEnabled(tVBooleanFalseViewModelLoadingGetValueBooleanViewModelLoadingGetValueBooleanFalse);
        }
        // 0x19 is year 0x1 | view model 0x8 | full 0x10. Loading and type changes do not rewrite
        // the text.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelVehicleYearGetValue);
        }
        // The watcher is attached only on a full invalidation, not on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((AlternativeTransportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
