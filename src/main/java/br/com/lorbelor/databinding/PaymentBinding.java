/*
 * Binds a list screen to a title string and a loading flag. The flag switches between the included
 * empty-state card and the list with its subtitle, and it also picks the register button's text.
 * The title is formatted into a balance string. Setters only set bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears the bits, updates just the views those bits cover, then
 * runs the included card binding in the same pass.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;

import com.google.android.material.button.MaterialButton;

public class PaymentBinding extends TripListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 1, the balance layout, holds the payment_empty_state layout at slot 6,
        // and the ids below put two more views in slots 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"payment_empty_state"}, new int[] {6}, new int[] {R.layout.payment_empty_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_account_balance_sub, 7);
        sViewsWithIds.put(R.id.btn_open_statement, 8);
    }
    /**
     * Bits: 0x1 included card change, 0x2 isLoading, 0x4 title and 0x8 full refresh; 0x10 to 0x200
     * are added only to the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    private final ConstraintLayout balanceLayout;

    public PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[5]
            , (InfoCardBinding) bindings[6]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            );
        this.btnSecond.setTag(null);
        setContainedBinding(tripListItem);
        this.rootLayout = (CoordinatorLayout) bindings[0];
this.rootLayout.setTag(null);
        this.balanceLayout = (ConstraintLayout) bindings[1];
this.balanceLayout.setTag(null);
        this.rvTrips.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Work is also pending while the included card binding has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tripListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x8 is part of both masks, so a full refresh rewrites the button text, all three
     * visibilities and the balance text, and the included card is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        tripListItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyStateBinding((InfoCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change from the included card, registered at local id 0, sets 0x1.
     */
    private boolean onChangeEmptyStateBinding(InfoCardBinding EmptyState, int fieldId) {
        switch (fieldId) {
            case 0 :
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
        tripListItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets 0x4; the title reaches the screen only as the argument of the balance string.
     */
    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Sets 0x2; a null Boolean is treated as false when bound.
     */
    @Override
    public void setIsLoading(java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Example: after setIsLoading(true) only 0x2 is set, so 0xa matches and the 0xc block is
     * skipped. The card root becomes GONE, the list and subtitle become VISIBLE, and the button
     * reads register_card. With false or null, the three visibilities flip and the button reads
     * register_new_card.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsLoading = mIsLoading;
        java.lang.String Title = mTitle;
        java.lang.String balanceText = null;
        java.lang.String registerButtonText = null;
        int IsLoadingISLoadingGONEVISIBLE = 0;
        int IsLoadingISLoadingVISIBLEGONE = 0;
        boolean isLoadingValue = false;

        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null flag into false, so the ternaries below never unbox null.
            isLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(IsLoading);
            // The branch bits go only into the local copy; each visibility and the button text
            // come from isLoadingValue directly.
            if((dirtyFlags & 0xaL) != 0) {
                if(isLoadingValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            // read IsLoading ? GONE : VISIBLE
            IsLoadingISLoadingGONEVISIBLE = isLoadingValue ? View.GONE : View.VISIBLE;
            // read IsLoading ? VISIBLE : GONE
            IsLoadingISLoadingVISIBLEGONE = isLoadingValue ? View.VISIBLE : View.GONE;
            // read IsLoading ? @string/register_card : @string/register_new_card
            registerButtonText = btnSecond.getResources().getString(isLoadingValue ? R.string.register_card : R.string.register_new_card);
        }
        // Formats the title into balance_formatted using tvEmpty's resources; the result is shown
        // in tvEmpty.
        if ((dirtyFlags & 0xcL) != 0) {
            // read @string/balance_formatted with Title
            balanceText = tvEmpty.getResources().getString(R.string.balance_formatted, Title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSecond, registerButtonText);
            this.tripListItem.getRoot().setVisibility(IsLoadingISLoadingGONEVISIBLE);
            this.rvTrips.setVisibility(IsLoadingISLoadingVISIBLEGONE);
            this.tvSubtitle.setVisibility(IsLoadingISLoadingVISIBLEGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmpty, balanceText);
        }
        // Runs the included card's pending work in this pass.
        ViewDataBinding.executeBindingsOn(this.tripListItem);
    }

    /**
     * Accepts only the title and isLoading ids; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (br.com.lorbelor.BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (br.com.lorbelor.BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
