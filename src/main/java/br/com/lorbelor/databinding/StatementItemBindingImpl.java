/*
 * Builds the statement row binding by mapping its five views from ids and passing them to
 * StatementItemBinding in the parent's order. No variables are bound, so the binding pass only
 * clears the dirty flag.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class StatementItemBindingImpl extends StatementItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots differ from the constructor order: date is 1, hour 2, icon 3, description 4 and value 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_date, 1);
    sViewsWithIds.put(R.id.tv_hour, 2);
    sViewsWithIds.put(R.id.iv_icon, 3);
    sViewsWithIds.put(R.id.tv_description, 4);
    sViewsWithIds.put(R.id.tv_value, 5);
  }

  /**
   * Starts with all bits set, so a fresh row reports pending bindings until its first pass.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public StatementItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root plus five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private StatementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads its slot from the table above, so bindings[3] becomes icon and bindings[2]
    // becomes hour.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[5]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules one binding pass. Since executeBindings only zeroes the flag, the views keep
    // whatever the caller sets on them.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
