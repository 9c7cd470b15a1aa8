/*
 * Concrete coupons binding with no variables. It maps the inflated view tree into an array, hands
 * the views to CouponsBinding by position, and keeps only a dirty-flag word. The private
 * constructor marks everything dirty, so hasPendingBindings reports true until executeBindings
 * runs, and that pass only clears the flags because no view here is bound to data.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;

public class CouponsFragmentBinding extends CouponsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the array built by mapBindings; slots 0 and 1, the
     * coordinator root and the content layout, are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout rootCoordinator;
    private final ConstraintLayout contentLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll at once replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.coupons_empty_state, 2);
        sViewsWithIds.put(R.id.tv_coupon_history_title, 3);
        sViewsWithIds.put(R.id.tv_coupon_history_subtitle, 4);
        sViewsWithIds.put(R.id.tv_coupon_expiration_date, 5);
        sViewsWithIds.put(R.id.rv_coupons, 6);
        sViewsWithIds.put(R.id.tv_coupon_info, 7);
        sViewsWithIds.put(R.id.group_coupons, 8);
    }

    public CouponsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 is the slot count, one more than the highest index (8) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private CouponsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slots go to CouponsBinding by position: 2 empty state, 8 group, 6 list, then the four
        // text views; localFieldCount 0 means nothing is observed.
        super(bindingComponent, root, 0, (View) objects[2], (Group) objects[8], (RecyclerView) objects[6], (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[4], (AppCompatTextView) objects[3], (AppCompatTextView) objects[7]);

        this.rootCoordinator = (CoordinatorLayout) objects[0];
        this.rootCoordinator.setTag(null);
        this.contentLayout = (ConstraintLayout) objects[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
