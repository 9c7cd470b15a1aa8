/*
 * Binds the address-summary card, filling a "from" and a "to" text from the view model's route.
 * setViewModel sets bit 0x4, and changes in the two observed description fields set bits 0x1 and
 * 0x2. executeBindings then recomputes only the texts whose bits are dirty. Each pass re-registers
 * the current description observables, so a swapped route or address is followed from then on.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class TripAddressResumeBindingImpl extends TripRegisterCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all three views come from tagged slots: the card at 0, "from" at 1 and
     * "to" at 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final androidx.appcompat.widget.AppCompatTextView fromText;
    private final androidx.appcompat.widget.AppCompatTextView toText;

    public TripAddressResumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TripAddressResumeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives the two observer slots used by updateRegistration(0, …)
        // for "from" and updateRegistration(1, …) for "to".
        super(bindingComponent, root, 2
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        this.cardView.setTag(null);
        this.fromText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.fromText.setTag(null);
        this.toText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.toText.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 3 (value 8). It is part of both the 0xd and 0xe masks, so both texts are
            // rebuilt.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the "from" description and slot 1 the "to" description. Any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onFromChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onToChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change, and it marks the "from" text dirty with bit 0x1.
     */
    private boolean onFromChanged(androidx.databinding.ObservableField<java.lang.String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onFromChanged, but it marks the "to" text with bit 0x2.
     */
    private boolean onToChanged(androidx.databinding.ObservableField<java.lang.String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4, which lies in both the 0xd and 0xe masks, so a new model rebuilds both texts.
     */
    @Override
    public void setViewModel(br.com.lorbelor.ui.trip.register.TripRegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock, so changes during the pass schedule another
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toAddressText = null;
        br.com.lorbelor.ui.trip.register.TripRegisterViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> fromAddressDescription = null;
        br.com.lorbelor.ui.trip.register.RouteRegisterModel viewModelRoute = null;
        java.lang.String fromAddressDescriptionValue = null;
        java.lang.String stringFromToText2 = null;
        br.com.lorbelor.ui.trip.register.AddressRegisterModel viewModelAddressFrom = null;
        java.lang.String toAddressDescriptionValue = null;
        androidx.databinding.ObservableField<java.lang.String> toAddressDescription = null;
        br.com.lorbelor.ui.trip.register.AddressRegisterModel viewModelAddressTo = null;

        // 0xf covers all four bits. The route is read once here and then shared by both branches.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.getRouteRegisterModel()
                viewModelRoute = viewModel.getRouteRegisterModel();
            }


            // 0xd is the "from" change (0x1), a new model (0x4) or a full invalidate (0x8). For
            // example, if only the "to" field changed, the flags are 0x2 and 0x2 & 0xd = 0, so the
            // "from" text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelRoute != null) {
                        // read viewModel.getRouteRegisterModel().getAddressFrom()
                        viewModelAddressFrom = viewModelRoute.getAddressFrom();
                    }


                    // A null model, route or address leaves fromAddressDescription null.
                    if (viewModelAddressFrom != null) {
                        // read viewModel.getRouteRegisterModel().getAddressFrom().getDescription()
                        fromAddressDescription = viewModelAddressFrom.getDescription();
                    }
                // Re-points observer slot 0 at the current description, or clears it when that
                // description is null.
                updateRegistration(0, fromAddressDescription);


                if (fromAddressDescription != null) {
                    // read viewModel.getRouteRegisterModel().getAddressFrom().getDescription().get()
                    fromAddressDescriptionValue = fromAddressDescription.get();
                }


                // Formats the "from" string resource with the description value, which is null
                // whenever any link in the chain was null.
                stringFromToText2 =fromText.getResources().getString(R.string.trip_type_selection_from, fromAddressDescriptionValue);
            }
            // 0xe is the "to" change (0x2), a new model (0x4) or a full invalidate (0x8). Flags of
            // 0x2 pass this test.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelRoute != null) {
                        // read viewModel.getRouteRegisterModel().getAddressTo()
                        viewModelAddressTo = viewModelRoute.getAddressTo();
                    }


                    if (viewModelAddressTo != null) {
                        // read viewModel.getRouteRegisterModel().getAddressTo().getDescription()
                        toAddressDescription = viewModelAddressTo.getDescription();
                    }
                // Keeps observer slot 1 on the current "to" description, so later edits to it set
                // bit 0x2.
                updateRegistration(1, toAddressDescription);


                if (toAddressDescription != null) {
                    // read viewModel.getRouteRegisterModel().getAddressTo().getDescription().get()
                    toAddressDescriptionValue = toAddressDescription.get();
                }


                toAddressText =toText.getResources().getString(R.string.trip_type_selection_to, toAddressDescriptionValue);
            }
        }
        // The views are written under the same masks used to compute their strings. A text whose
        // bits are clean keeps its current value.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fromText, stringFromToText2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toText, toAddressText);
        }
    }

    /**
     * Dirty bits, guarded by synchronized(this). The constructor's invalidateAll replaces the
     * all-ones start value with 8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): fromAddressDescription
        flag 1 (0x2L): toAddressDescription
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel id is accepted. Any other id returns false.
        boolean variableSet = true;
        if (br.com.lorbelor.BR.viewModel == variableId) {
            setViewModel((br.com.lorbelor.ui.trip.register.TripRegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
