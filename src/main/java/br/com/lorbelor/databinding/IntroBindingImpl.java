/*
 * Looks up the intro layout's views once and passes them to IntroBinding. With no variables and no
 * observed fields, executeBindings only clears the dirty flag set by invalidateAll.
 */
package br.com.lorbelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public class IntroBindingImpl extends IntroBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots in the mapBindings array; slot 0 is the root ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appCompatTextView16, 1);
    sViewsWithIds.put(R.id.appCompatTextView15, 2);
    sViewsWithIds.put(R.id.appCompatImageView18, 3);
    sViewsWithIds.put(R.id.appCompatTextView17, 4);
    sViewsWithIds.put(R.id.btn_continue, 5);
  }

  /**
   * Starts with all bits set, so the binding is reported as pending until its first pass.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public IntroBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root and five ids.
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
    // No observable is registered, since the local field count is 0, so there is never a change to
    // handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the id table: bindings[3] is the image and [5] the continue button.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view, then invalidateAll schedules the first, empty pass.
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variable id is answered true and ignored.
            return variableSet;
    }
}
