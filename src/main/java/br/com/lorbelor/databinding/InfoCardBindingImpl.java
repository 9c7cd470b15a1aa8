/*
 * Concrete binding for the info card layout, which has no variables or observed values. Its views
 * are located by id through sViewsWithIds under a ConstraintLayout root. executeBindings only
 * clears the dirty bit that invalidateAll sets.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class InfoCardBindingImpl extends InfoCardBinding {

    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Title, icon and info text take slots 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_info_title, 1);
        sViewsWithIds.put(R.id.iv_card_icon, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
    }

    private final ConstraintLayout mRootView;

    public InfoCardBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private InfoCardBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 observable slots, matching onFieldChange returning false. The views are passed in the
        // order icon, info text, title.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
                );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag once the lookup is done.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the single pending pass. hasPendingBindings stays true until
            // executeBindings resets it.
            mDirtyFlags = 0x1L;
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
