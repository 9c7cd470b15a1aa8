/*
 * Binds a trip-registration view model to a two-option radio group and an included address
 * summary. The route model's routine-type flag checks one radio button and unchecks the other, and
 * a radio-group listener reports the user's choice back to the view model. Setters and callbacks
 * OR bits into mDirtyFlags; executeBindings snapshots and clears them, updates only the views
 * whose mask they touch, and finishes with the included binding's own pass.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import br.com.lorbelor.BR;
import br.com.lorbelor.R;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

public class TripTypeBindingImpl extends TripRegisterOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight views: slot 0 the coordinator root, slot 1 the inner ConstraintLayout that
        // includes trip_address_resume as slot 5, slots 2 to 4 the radio group and buttons, slots
        // 6 and 7 the title and continue button found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"trip_address_resume"}, new int[] {5}, new int[] {R.layout.trip_address_resume});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.btn_continue, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * One listener object kept across passes and re-pointed at the current view model.
     */
    private TripTypeCheckedListener mTripTypeListener;

    /**
     * All-ones until the constructor's invalidateAll sets 0x8, the full-refresh bit. Bits: 0x1
     * included binding, 0x2 routine flag, 0x4 view model, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;
    public TripTypeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }
    private TripTypeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 2 covers ids 0 (included binding) and 1 (routine flag) used by
        // onFieldChange.
        super(component, root, 2
            , (br.com.lorbelor.databinding.TripRegisterCardBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        setContainedBinding(this.optionPanel);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.radio1.setTag(null);
        this.radio2.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (optionPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        optionPanel.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((TripRegisterCardBinding) object, fieldId);
            case 1 :
                return onChangeModelStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(TripRegisterCardBinding IncludedBinding, int fieldId) {
        // Bit 0x1 is in no mask tested by executeBindings, so the panel's update comes from
        // executeBindingsOn alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(ObservableBoolean ModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        optionPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable TripRegisterViewModel ViewModel) {
        // Stored first, then 0x4 is marked, so the rebind reads the new model and refreshes both
        // radios, the listener and the panel.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripRegisterViewModel viewModel = mViewModel;
        // 0xe is 0x2|0x4|0x8: a routine-flag change, a new view model or a full refresh re-reads
        // the flag; the panel bit 0x1 alone skips it.
        long statusDirtyFlags = (dirtyFlags & 0xeL);
        boolean tripStatusH = false;
        boolean optionNoChecked = false;
        TripTypeCheckedListener tripTypeListener = null;

        if ((statusDirtyFlags) != (0)) {

            // The listener needs 0xc (view model or full refresh) and a non-null model; otherwise
            // it stays null and the group's listener is cleared below.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                tripTypeListener = mTripTypeListener;
                if (tripTypeListener == null) {
                    tripTypeListener = new TripTypeCheckedListener();
                    mTripTypeListener = tripTypeListener;
                }
                tripTypeListener = tripTypeListener.withViewModel(viewModel);
            }

            RouteRegisterModel tripD2 = null;
            if (viewModel != null) {
                // read viewModel.trip
                tripD2 = viewModel.getRouteRegisterModel();
            }

            ObservableBoolean tripStatus = null;
            if (tripD2 != null) {
                tripStatus = tripD2.getIsRoutineType();
            }
            // Re-registers id 1 on each such pass so the current route model's flag is the one
            // observed.
            updateRegistration(1, tripStatus);

            // With no view model, route model or flag, tripStatusH stays false, so radio2 ends up
            // checked and radio1 unchecked.
            if (tripStatus != null) {
                tripStatusH = tripStatus.get();
            }
            // the second option is checked whenever the first is not
            optionNoChecked = !(tripStatusH);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only on view-model or full-refresh passes; a routine-flag change alone leaves
            // the panel and listener as they are.
            this.optionPanel.setViewModel(viewModel);
            RadioGroupBindingAdapter.setListeners(this.radioGroup, tripTypeListener, null);
        }
        if ((statusDirtyFlags) != (0)) {
            CompoundButtonBindingAdapter.setChecked(this.radio1, tripStatusH);
            CompoundButtonBindingAdapter.setChecked(this.radio2, optionNoChecked);
        }
        // Runs on every pass so the panel applies its own pending changes even when this binding's
        // bits were zero.
        executeBindingsOn(this.optionPanel);
    }
    /**
     * withViewModel returns null for a null model, so the caller never installs a listener without
     * a target; onCheckedChanged forwards the group and checked id to onTripTypeChanged.
     */
    public static class TripTypeCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
        private TripRegisterViewModel viewModel;
        public TripTypeCheckedListener withViewModel(TripRegisterViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            this.viewModel.onTripTypeChanged(arg0, arg1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel id is accepted; a value of the wrong type throws ClassCastException
        // and every other id returns false.
        boolean variableSet = true;
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
