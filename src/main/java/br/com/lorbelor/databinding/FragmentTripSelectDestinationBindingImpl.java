/*
 * Binds the destination screen's address field and confirm button to a TripRegisterViewModel. The
 * view model's isOrigin flag chooses which description is used: the route's origin address or its
 * destination address. That description fills etAddress and decides whether btnConfirm is enabled.
 * Four observable slots and the view model setter set bits in mDirtyFlags. executeBindings turns
 * these into branch bits and reads only the description each branch needs.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.lorbelor.R;
import br.com.lorbelor.ui.trip.register.AddressRegisterModel;
import br.com.lorbelor.ui.trip.register.RouteRegisterModel;
import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentTripSelectDestinationBindingImpl extends FragmentTripSelectDestinationBinding {

    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps id-only views to slots 3 to 10. Slots 0 to 2 hold the root, etAddress and btnConfirm.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.cv_special_origin, 4);
        sViewsWithIds.put(R.id.iv_title_img, 5);
        sViewsWithIds.put(R.id.tv_destination_title, 6);
        sViewsWithIds.put(R.id.tv_destination_subtitle, 7);
        sViewsWithIds.put(R.id.til_address, 8);
        sViewsWithIds.put(R.id.btn_address, 9);
        sViewsWithIds.put(R.id.btn_current_place, 10);
    }

    private final CoordinatorLayout mRootView;

    public FragmentTripSelectDestinationBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes,
                sViewsWithIds));
    }

    private FragmentTripSelectDestinationBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 observable slots: 0 and 2 hold the isOrigin flag, 1 the origin description and 3 the
        // destination description.
        super(bindingComponent, root, 4,
                (MaterialButton) bindings[9],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[10],
                (ConstraintLayout) bindings[3],
                (MaterialCardView) bindings[4],
                (AppCompatImageView) bindings[5],
                (TextInputLayout) bindings[8],
                (TextInputEditText) bindings[1],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6]);
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnConfirm.setTag(null);
        this.mRootView = (CoordinatorLayout) bindings[0];
        this.mRootView.setTag(null);
        this.etAddress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-invalidation bit, contained in the 0x3f, 0x3b and 0x3e masks.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Only fieldId 0, a change of the
        // observable itself, marks the binding dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddressValid((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAddressText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPlaceValid((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAddressValid(ObservableBoolean ViewModelAddressValid, int fieldId) {
        // Slot 0, the isOrigin flag for the text, sets 0x1. Only the 0x3b text mask contains this
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressText(ObservableField<String> ViewModelAddressText, int fieldId) {
        // Slot 1, the origin description, sets 0x2. Both the text mask and the button mask contain
        // it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPlaceValid(ObservableBoolean ViewModelCurrentPlaceValid, int fieldId) {
        // Slot 2, the isOrigin flag for the button, sets 0x4. Only the 0x3e button mask contains
        // this bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
        // Slot 3, the destination description, sets 0x8. Both masks contain it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TripRegisterViewModel ViewModel) {
        // The view model is stored before 0x10 is set. 0x10 is in both masks, so both branches are
        // re-read from the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock; changes during this pass set fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCurrentPlaceValidGet = false;
        boolean viewModelAddressValidGet = false;
        ObservableBoolean viewModelCurrentPlaceValid = null;
        ObservableBoolean viewModelAddressValid = null;
        RouteRegisterModel viewModelRoute = null;
        AddressRegisterModel viewModelAddressFrom = null;
        AddressRegisterModel viewModelAddressTo = null;
        ObservableField<java.lang.String> viewModelAddressFromDescription = null;
        ObservableField<java.lang.String> viewModelAddressToDescription = null;
        java.lang.String viewModelAddressFromDescriptionGet = null;
        java.lang.String viewModelAddressToDescriptionGet = null;
        boolean viewModelAddressFromDescriptionNotEmpty = false;
        boolean viewModelAddressToDescriptionNotEmpty = false;
        TripRegisterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Text branch: isOrigin is read under slot 0. true sets 0x200 (show the origin), false
            // sets 0x100 (show the destination).
            if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    viewModelAddressValid = viewModel.isOrigin();
                }
                updateRegistration(0, viewModelAddressValid);

                if (viewModelAddressValid != null) {
                    viewModelAddressValidGet = viewModelAddressValid.get();
                }
                if ((dirtyFlags & 0x3bL) != 0) {
                    if (viewModelAddressValidGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            // Button branch: isOrigin is read again under slot 2. true sets 0x80 (judge the
            // origin), false sets 0x40 (judge the destination).
            if ((dirtyFlags & 0x3eL) != 0) {
                if (viewModel != null) {
                    viewModelCurrentPlaceValid = viewModel.isOrigin();
                }
                updateRegistration(2, viewModelCurrentPlaceValid);

                if (viewModelCurrentPlaceValid != null) {
                    viewModelCurrentPlaceValidGet = viewModelCurrentPlaceValid.get();
                }
                if ((dirtyFlags & 0x3eL) != 0) {
                    if (viewModelCurrentPlaceValidGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }

        // 0x3c0 is any of the four branch bits, so the route is read whenever either description
        // is needed.
        if (((dirtyFlags & 0x3c0L)) != 0) {
            if (viewModel != null) {
                viewModelRoute = viewModel.getRouteRegisterModel();
            }

            // 0x280 is 0x200 | 0x80. The origin description is read and registered in slot 1 only
            // when a branch picked the origin.
            if (((dirtyFlags & 0x280L)) != 0) {
                if (viewModelRoute != null) {
                    viewModelAddressFrom = viewModelRoute.getAddressFrom();
                }
                if (viewModelAddressFrom != null) {
                    viewModelAddressFromDescription = viewModelAddressFrom.getDescription();
                }
                updateRegistration(1, viewModelAddressFromDescription);

                if (viewModelAddressFromDescription != null) {
                    viewModelAddressFromDescriptionGet = viewModelAddressFromDescription.get();
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    // The button's emptiness test runs only on the 0x80 branch. An empty origin
                    // description gives false.
                    viewModelAddressFromDescriptionNotEmpty = !(viewModelAddressFromDescriptionGet != null ? viewModelAddressFromDescriptionGet.isEmpty() : false);
                }
            }
            // 0x140 is 0x100 | 0x40. The destination description is read and registered in slot 3
            // only when a branch picked the destination.
            if (((dirtyFlags & 0x140L)) != 0) {
                if (viewModelRoute != null) {
                    viewModelAddressTo = viewModelRoute.getAddressTo();
                }
                if (viewModelAddressTo != null) {
                    viewModelAddressToDescription = viewModelAddressTo.getDescription();
                }
                updateRegistration(3, viewModelAddressToDescription);

                if (viewModelAddressToDescription != null) {
                    viewModelAddressToDescriptionGet = viewModelAddressToDescription.get();
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    viewModelAddressToDescriptionNotEmpty = !(viewModelAddressToDescriptionGet != null ? viewModelAddressToDescriptionGet.isEmpty() : false);
                }
            }
        }

        boolean btnConfirmEnabled = false;
        // With isOrigin true the origin description decides, otherwise the destination description
        // does. For example, isOrigin false with destination "" leaves the button disabled.
        if (((dirtyFlags & 0x3eL)) != 0) {
            if(viewModelCurrentPlaceValidGet) {
                    btnConfirmEnabled = viewModelAddressFromDescriptionNotEmpty;
            }
            else {
                    btnConfirmEnabled = viewModelAddressToDescriptionNotEmpty;
            }
        }

        java.lang.String etAddressText = null;
        // The text shows the description on the side isOrigin picks. For example, isOrigin true
        // with origin "Airport" puts "Airport" in etAddress.
        if (((dirtyFlags & 0x3bL)) != 0) {
            if(viewModelAddressValidGet) {
                    etAddressText = viewModelAddressFromDescriptionGet;
            }
            else {
                    etAddressText = viewModelAddressToDescriptionGet;
            }
        }

        // Each view is written only when a bit its value depends on is dirty.
        if ((dirtyFlags & 0x3eL) != 0) {
            this.btnConfirm.setEnabled(btnConfirmEnabled);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            TextViewBindingAdapter.setText(this.etAddress, etAddressText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false.
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
