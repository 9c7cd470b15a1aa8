/*
 * Binds the trip-type selection layout. The constructor resolves 19 view slots, including an
 * included address-summary binding at slot 2. Calls to setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then clears the bits under a lock, forwards
 * the view model to the nested binding when bit 0x2 or 0x4 is set, and always runs the nested
 * binding's own pass. hasPendingBindings and invalidateAll also cover the nested binding, so
 * parent and child stay in step.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class FragmentTripRoutineTypeSelectionBindingImpl extends FragmentTripRoutineTypeSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table for all 19 slots. The summary layout sits inside the view at
        // slot 1 (contentLayout), and its binding object lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1,
            new String[] {"trip_address_resume"},
            new int[] {2},
            new int[] {R.layout.trip_address_resume});
        // Maps view ids to slots 3 to 18. The constructor's casts depend on these exact slot
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.cv_home_work_type, 4);
        sViewsWithIds.put(R.id.appCompatImageView9, 5);
        sViewsWithIds.put(R.id.appCompatTextView5, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.appCompatImageView10, 8);
        sViewsWithIds.put(R.id.appCompatTextView6, 9);
        sViewsWithIds.put(R.id.guideline_home_work, 10);
        sViewsWithIds.put(R.id.cv_work_home_type, 11);
        sViewsWithIds.put(R.id.appCompatImageView12, 12);
        sViewsWithIds.put(R.id.appCompatTextView7, 13);
        sViewsWithIds.put(R.id.imageView2, 14);
        sViewsWithIds.put(R.id.appCompatImageView13, 15);
        sViewsWithIds.put(R.id.appCompatTextView8, 16);
        sViewsWithIds.put(R.id.guideline_work_home, 17);
        sViewsWithIds.put(R.id.btn_new_type, 18);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public FragmentTripRoutineTypeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 19-entry array using sIncludes and
        // sViewsWithIds. The private constructor then reads views out of that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTripRoutineTypeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, matching onFieldChange's single case 0. Each cast index must
        // agree with the slot tables above, or a ClassCastException is thrown at inflation.
        super(bindingComponent, root, 1
            , (br.com.lorbelor.databinding.TripRegisterCardBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Links the nested binding to this one, so its rebind requests are routed through this
        // parent.
        this.setContainedBinding(tripAddressResume);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that marked these views for lookup during mapping, now that they are
        // held in fields.
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Schedules the first full bind. This replaces the all-ones start value of mDirtyFlags
        // with 0x4.
        invalidateAll();
    }
    /**
     * Reports pending work if either this binding's flags are non-zero or the nested summary still
     * has unbound changes.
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
     * Sets only bit 0x4. executeBindings tests 0x6, so a full invalidate re-forwards the current
     * view model (0x4 & 0x6 = 0x4). The nested binding is invalidated as well, so it redraws
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        tripAddressResume.invalidateAll();
        requestRebind();
    }
    /**
     * Only local slot 0 is handled. Any other slot, or any fieldId other than 0 for slot 0,
     * reports no change and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTripAddressChanged((br.com.lorbelor.databinding.TripRegisterCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only. That bit is outside the 0x6 mask, so such a change does not re-forward
     * the view model; the nested binding still runs its own pass.
     */
    private boolean onTripAddressChanged(br.com.lorbelor.databinding.TripRegisterCardBinding TripAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
     * Stores the model, marks bit 0x2 and asks for a rebind. The views are not touched until
     * executeBindings runs.
     */
    @Override
    public void setViewModel(br.com.lorbelor.ui.trip.register.TripRegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock. Any change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        br.com.lorbelor.ui.trip.register.TripRegisterViewModel viewModel = this.viewModel;
        // The mask 0x6 covers a new view model (0x2) or a full invalidate (0x4). For example,
        // flags 0x2 give 0x2 & 0x6 = 0x2, so the model is forwarded.
        if ((dirtyFlags & 0x6L) != 0) {

            this.tripAddressResume.setViewModel(viewModel);
        }
        // Runs the nested binding's pending work now, so the summary is updated in the same pass
        // as this binding.
        ViewDataBinding.executeBindingsOn(tripAddressResume);
    }

    /**
     * A bit set of pending changes, read and written under synchronized(this). A value of zero
     * means nothing is left to bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): tripAddress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only when variableId matches the viewModel id. Any other id leaves the
        // binding unchanged and returns false.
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
