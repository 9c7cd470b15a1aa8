/*
 * Binds the reset-password layout, which has no variables or observables. The constructor resolves
 * seven view slots and hands six of them to ResetPasswordBinding. The dirty flag exists only so
 * the first pass runs: executeBindings clears it, after which hasPendingBindings reports false.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class ResetPasswordBindingImpl extends ResetPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 6, and slot 0 is the root coordinator layout read in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_title, 1);
        sViewsWithIds.put(R.id.tv_reset_subtitle, 2);
        sViewsWithIds.put(R.id.til_reset_email, 3);
        sViewsWithIds.put(R.id.et_reset_email, 4);
        sViewsWithIds.put(R.id.btn_reset_send, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots in total, covering indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse: slot 6 (btn_back) becomes backButton, slot 5
        // (btn_reset_send) becomes sendButton, and slot 4 (et_reset_email) becomes emailEditText.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0x1L;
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

    /**
     * A single dirty bit, guarded by synchronized(this). The constructor's invalidateAll lowers
     * the all-ones start value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
