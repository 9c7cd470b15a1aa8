/*
 * Binds a layout with no binding expressions to PriceRulesBinding. The constructor finds five
 * views by id and hands them to the base fields. executeBindings only clears the dirty flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class PriceRulesBindingImpl extends PriceRulesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 for the views with ids, plus slot 0 for the root, give the array size of 6 used
     * below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_open_rules, 1);
        sViewsWithIds.put(R.id.tv_delete_price, 2);
        sViewsWithIds.put(R.id.tv_delete_rule, 3);
        sViewsWithIds.put(R.id.btn_reject, 4);
        sViewsWithIds.put(R.id.btn_accept, 5);
    }
    // views
    private final CoordinatorLayout mRoot;

    public PriceRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PriceRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow PriceRulesBinding's parameter order. Slot 5 (btn_accept) becomes
        // acceptButton, slot 1 (btn_open_rules) openRulesButton and slot 4 (btn_reject)
        // rejectButton; slots 2 and 3 become the two delete texts.
        super(bindingComponent, root, 0
            ,(com.google.android.material.button.MaterialButton) bindings[5]
            ,(com.google.android.material.button.MaterialButton) bindings[1]
            ,(com.google.android.material.button.MaterialButton) bindings[4]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
            ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 so a first pass runs; after it, hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole pass; no view is changed.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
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
