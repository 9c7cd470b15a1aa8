/*
 * Concrete drawer header binding. mapBindings walks the inflated view into a 4-slot array: the
 * root in slot 0, and the photo, name and email views in slots 1 to 3. The private constructor
 * hands these to NavDrawerHeaderBinding and keeps the ConstraintLayout root in its own field.
 * Nothing is observed and no variables exist, so executeBindings only clears the single
 * mDirtyFlags word.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class NavDrawerHeaderBindingImpl extends NavDrawerHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_user_photo, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_user_email, 3);
    }

    private final ConstraintLayout constraintLayout;

    public NavDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private NavDrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects photo, email, name, so slot 3 (tv_user_email) is passed before slot 2
        // (tv_user_name). Swapping them would put the name view into tvUserEmail.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root tag was used by mapBindings to find views, so it is cleared here.
        this.constraintLayout.setTag(null);
        setRootTag(root);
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
            // Reads under the same lock as the writes in invalidateAll and executeBindings, so a
            // pending rebind is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id without storing anything; the header layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }
}
