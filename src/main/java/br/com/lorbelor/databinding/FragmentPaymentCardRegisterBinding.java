/*
 * Binds the card registration layout. The layout declares no variables or observed fields, so each
 * binding pass has nothing to update and only clears the pending flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

import com.braintreepayments.cardform.view.CardForm;
import com.google.android.material.button.MaterialButton;

public class FragmentPaymentCardRegisterBinding extends PaymentCardRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 4 are these views' slots in the five-entry array from mapBindings; slot 0
        // holds the tagged root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_card_register_title, 1);
        sViewsWithIds.put(R.id.card_form, 2);
        sViewsWithIds.put(R.id.btn_card_register, 3);
        sViewsWithIds.put(R.id.tv_billing_info, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Starts at -1 so that a pass is reported as pending before the first one runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPaymentCardRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentCardRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observed fields, which matches onFieldChange never requesting a rebind.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (CardForm) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only resets the flags.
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
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
