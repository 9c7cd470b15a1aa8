/*
 * Concrete binding for the trips layout, which has no variables of its own. It contains two
 * included layouts inside a ConstraintLayout. Invalidation, pending checks, the lifecycle owner
 * and binding execution are all forwarded to the nested register card and empty-state bindings, so
 * driving this binding drives them too. Its own dirty bits track only invalidation and changes
 * reported by the two nested bindings.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import br.com.lorbelor.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class TripsBindingImpl extends TripsBinding {

    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // 6 is the number of binding slots. Both layouts are included inside slot 1, the
        // container, and their bindings land in slots 2 and 3 in the order of the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"register_card_layout", "schedule_empty_state"},
            new int[] {2, 3},
            new int[] {R.layout.register_card_layout, R.layout.schedule_empty_state});
        // The RecyclerView and the button take slots 4 and 5; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_trips, 4);
        sViewsWithIds.put(R.id.btn_new_route, 5);
    }

    private final CoordinatorLayout mRootView;
    private final ConstraintLayout mContainer;

    public TripsBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private TripsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 2 observable slots, one per nested binding: slot 0 is the register card and slot 1 the
        // empty state, as onFieldChange dispatches them.
        super(bindingComponent, root, 2,
                (ExtendedFloatingActionButton) bindings[5],
                (AbstractRegisterCardBinding) bindings[2]
                , (BaseDataBinding) bindings[3]
                , (RecyclerView) bindings[4]
                );
        // Links each nested binding to this one as its container. This comes after super, which
        // assigns the fields.
        setContainedBinding(includeRegisterCard);
        setContainedBinding(includeEmptyState);
        this.mRootView = (CoordinatorLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit; 0x1 and 0x2 come from the nested bindings.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the nested bindings too, so their views are refreshed in the next pass.
        includeRegisterCard.invalidateAll();
        includeEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here.
        if (includeRegisterCard.hasPendingBindings()) {
            return true;
        }
        if (includeEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRegisterCard((AbstractRegisterCardBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmptyState((BaseDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRegisterCard(AbstractRegisterCardBinding IncludeRegisterCard, int fieldId) {
        // fieldId 0 from the register card sets 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmptyState(BaseDataBinding IncludeEmptyState, int fieldId) {
        // fieldId 0 from the empty state sets 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested bindings can observe LiveData with it.
        includeRegisterCard.setLifecycleOwner(lifecycleOwner);
        includeEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding sets nothing on its own views; the pass only runs the nested bindings'
        // pending work.
        ViewDataBinding.executeBindingsOn(includeRegisterCard);
        ViewDataBinding.executeBindingsOn(includeEmptyState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
